/*
 * Lists history entries from getHistoryVersion(2), showing each entry's creation time and title,
 * and opens GengXinXqActivity with that entry's content when a row is tapped. The adapter is built
 * over datas, so getdata only appends to that list and notifies the adapter. The state layout's
 * reload action calls getdata again.
 */
package com.lanrilor.parent.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.mine.VersionHistoryEntity;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.DividerItemDecoration;
import com.lanrilor.parent.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.gong_neng_jie_shao)
public class GongNengJieShaoActivity extends BaseActivity {

    @BindView(R.id.recycer)
    RecyclerView recycer;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    List<VersionHistoryEntity> datas = new ArrayList<>();
    BaseQuickAdapter adapter;


    @Override
    protected void init() {
        setTitle("功能介绍");
        recycer.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycer.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<VersionHistoryEntity, BaseViewHolder>(R.layout.item_my_vasion, datas) {
            @Override
            protected void convert(BaseViewHolder helper, VersionHistoryEntity item) {
                helper.setText(R.id.tv_time, item.getCreateTime())
                        .setText(R.id.tv_title, item.getInformTitle());
                // The listener is set inside convert, so each bound row captures the item it
                // currently shows.
                helper.itemView.setOnClickListener(v -> {

                    Intent intent = new Intent(GongNengJieShaoActivity.this, GengXinXqActivity.class);
                    intent.putExtra("content", item.getInformContent());
                    startActivity(intent);
                });
            }
        };
        recycer.setAdapter(adapter);
        getdata();
        // A reload runs the same request again, and its results are added to whatever datas
        // already holds.
        statelayout.setOnReLoadListener(() -> getdata());
    }

    protected void getdata() {

        HttpHeper.get().userService().getHistoryVersion(2)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<VersionHistoryEntity>>(statelayout) {
                    @Override
                    public void onCallBackSuccess(List<VersionHistoryEntity> list) {
                        // datas is the same list the adapter reads, so appending to it and calling
                        // notifyDataSetChanged redraws all rows with the new entries.
                        datas.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
