/*
 * Lists the notices passed in through the intent and marks a notice read when it is opened. init
 * takes the title and the notice list from the extras and switches the state layout to empty or
 * content. It then builds an adapter that binds each notice's title, time, content and unread
 * marker. Tapping a row reports the notice to the server and opens its page in WebViewActivity.
 */
package com.lanrilor.parent.activity.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.WebViewActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.message.NotifyTitleModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.StateLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_notify_info)
public class NotifyInfoActivity extends BaseActivity
{
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ibtn_title_bar_left)
    ImageButton ibtnTitleBarLeft;
    @BindView(R.id.btn_title_bar_right)
    ExtButton btnTitleBarRight;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    /**
     * Created in init only when there is data; the click callback uses it to redraw after a notice
     * is marked read.
     */
    BaseQuickAdapter adapter;

    @Override
    protected void init()
    {
        // Without a title extra the screen stays as the layout defines it, with no title, no state
        // change and no adapter.
        if (getIntent().getStringExtra("title") == null)
        {
            return;
        }
        setTitle(getIntent().getStringExtra("title"));
        // The extra must be a serialized List of InformBean. If it is missing, the result is null
        // and the empty view is shown.
        List<NotifyTitleModel.InformBean> beans = (List<NotifyTitleModel.InformBean>) getIntent().getSerializableExtra("data");
        if (beans == null || beans.size() == 0)
        {
            statelayout.showEmptyView();
            return;
        }
        statelayout.showContentView();
        adapter = new BaseQuickAdapter<NotifyTitleModel.InformBean, BaseViewHolder>(R.layout.item_notify_info_check, beans)
        {
            @Override
            protected void convert(BaseViewHolder helper, NotifyTitleModel.InformBean item)
            {
                helper.setText(R.id.tv_name, item.getInform().getInformTitle())
                        .setText(R.id.tv_time, item.getInform().getCreateTime())
                        .setText(R.id.tv_myContent, item.getInform().getInformContent());
                // 0 shows the unread marker and 1 hides it; any other value leaves the marker as
                // the recycled row last had it.
                switch (item.getIsRead())
                {
                    case 0:
                        helper.getView(R.id.isRead).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        helper.getView(R.id.isRead).setVisibility(View.GONE);
                        break;
                }
                // The web page opens at once without waiting for the request. The local flag flips
                // and the list refreshes only after the server accepts it, unless the screen is gone.
                helper.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Sends the signed-in user's id and the notice id. The request is
                        // subscribed on an IO thread and observed on the main thread, so the
                        // success callback can touch the adapter.
                        HttpHeper.get().messageService().userInform(UserRequest.getInstance().getUser().getUserId(), item.getInform().getId())
                                .compose(observable -> observable
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()))
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new CommonCallBack<String>()
                                {
                                    @Override
                                    public void onCallBackSuccess(String s)
                                    {
                                        // Changing the bean in place and refreshing the whole
                                        // adapter rebinds this row with isRead 1, which hides its
                                        // marker.
                                        item.setIsRead(1);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                        // The page address comes from the notice itself and is passed under the
                        // key "url".
                        Intent intent = new Intent(NotifyInfoActivity.this, WebViewActivity.class);
                        intent.putExtra("url", item.getInform().getInformUrl());
                        startActivity(intent);
                    }
                });
            }
        };

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off just above, so the full refresh after a read redraws
        // rows without a fade.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
