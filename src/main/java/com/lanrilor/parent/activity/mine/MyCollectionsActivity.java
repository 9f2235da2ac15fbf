/*
 * Lists the current user's collected items in a pull-to-refresh RecyclerView, each row showing
 * title, content, date and image and opening the item's URL in WebViewActivity on tap. init builds
 * the adapter over collectEntities and triggers the first load. getData fetches the list for the
 * logged-in user's id and refills that same list in place, switching the StateLayout between
 * empty, content and error views. Pull-to-refresh and the StateLayout's reload action both call
 * getData again.
 */
package com.lanrilor.parent.activity.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.WebViewActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.mine.CollectEntity;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 */

@ActivityInfo(layout = R.layout.my_collections_activity)
public class MyCollectionsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycer)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layout_root)
    StateLayout stateLayout;
    BaseQuickAdapter adapter;
    /**
     * Handed to the adapter, so getData must change it in place rather than replace it, or the
     * adapter keeps showing the old list.
     */
    List<CollectEntity> collectEntities = new ArrayList<>();

    @Override
    protected void init() {
        setTitle("我的收藏");
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BaseQuickAdapter<CollectEntity, BaseViewHolder>(R.layout.item_message_list, collectEntities) {
            @Override
            protected void convert(BaseViewHolder helper, CollectEntity item) {
                helper.setText(R.id.tv_title, item.getInformTitle())
                        .setText(R.id.tv_info, item.getInformContent())
                        .setText(R.id.tv_time, item.getCollectDate())
                        .itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(MyCollectionsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", item.getInformUrl());
                    startActivity(intent);
                });
                // The same color serves as placeholder and error image, so a row whose image fails
                // shows a plain tile.
                Glide.with(MyCollectionsActivity.this)
                        .load(item.getInformImg())
                        .placeholder(R.color.colorEEE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.color.colorEEE)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_head));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        stateLayout.setOnReLoadListener(this::getData);
        refreshLayout.setOnRefreshListener(this);
        getData();
    }

    private void getData() {
        // The request is keyed by the logged-in user's id, so UserRequest must already hold a
        // user.
        HttpHeper.get().userService().getCollect(UserRequest.getInstance().getUser().getUserId())
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<List<CollectEntity>>(stateLayout) {
                    @Override
                    public void onCallBackSuccess(List<CollectEntity> data) {
                        // The empty view goes up first and is replaced by the content view only
                        // when rows arrive.
                        stateLayout.showEmptyView();
                        refreshLayout.setRefreshing(false);
                        // Null or empty data leaves collectEntities untouched, with the empty view
                        // covering whatever it held.
                        if (data == null || data.size() == 0) {
                            stateLayout.showEmptyView();
                            return;
                        }
                        collectEntities.clear();
                        collectEntities.addAll(data);
                        stateLayout.showContentView();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        // The spinner is stopped on both paths so a failed pull-to-refresh does
                        // not keep spinning.
                        refreshLayout.setRefreshing(false);
                        stateLayout.showErrorView();
                    }
                });
    }

    @Override
    public void onRefresh() {
        getData();
    }

}
