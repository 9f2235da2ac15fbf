/*
 * Shows the inbox as a pull-to-refresh list, with a right title button that asks the server to
 * clear read mail after the user confirms. init wires that button to clear and calls initView.
 * initView sets up the list and the state layout and loads the first data through refresh. refresh
 * replaces the adapter data on each answer, and clear checks that data before showing its dialog.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.tool.mailbox.InBoxListAdapter;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.mail.MailDetailModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.dialog.PopupDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 收件箱
 */
@ActivityInfo(layout = R.layout.activity_mail_in_box)
public class InBoxActivity extends BaseActivity {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.statelayout)
    StateLayout        statelayout;
    @BindView(R.id.recycer)
    RecyclerView       recycer;

    InBoxListAdapter inBoxListAdapter;

    @Override
    protected void init() {
        setTitle("收件箱");

        // setRightTitle returns the button, so the click listener is attached to it directly.
        setRightTitle("清除已读").setOnClickListener(view -> clear());

        initView();
    }

    private void initView() {
        statelayout.setOnReLoadListener(() -> {
            refresh();
        });
        swipeLayout.setOnRefreshListener(() -> refresh());
        // Returning true while the list can still scroll up keeps the pull gesture from starting
        // until the list is at its top.
        swipeLayout.setOnChildScrollUpCallback((parent, child) -> ViewCompat.canScrollVertically(recycer, -1));
        recycer.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty. refresh swaps in each loaded list with setNewData.
        inBoxListAdapter = new InBoxListAdapter(new ArrayList<>(), this);
        recycer.setAdapter(inBoxListAdapter);
        refresh();
    }

    /**
     * 刷新数据
     */
    final void refresh() {
        // The inbox request takes no child id, unlike the sent and draft lists.
        HttpHeper.get()
                .taskService()
                .getInBox()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<MailDetailModel>>() {
                    @Override
                    public void onCallBackSuccess(List<MailDetailModel> data) {
                        swipeLayout.setRefreshing(false);
                        // An empty result empties the adapter too, so clear() sees no mails.
                        if (data == null || data.size() < 1) {
                            inBoxListAdapter.setNewData(data);
                            statelayout.showEmptyView();
                            return;
                        }
                        inBoxListAdapter.setNewData(data);
                        statelayout.showContentView();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        swipeLayout.setRefreshing(false);
                        statelayout.showErrorView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Timeouts and refused connections show the error view. Any other
                        // throwable shows the empty view.
                        swipeLayout.setRefreshing(false);
                        if (e instanceof SocketTimeoutException)
                            statelayout.showErrorView();
                        else if (e instanceof ConnectException)
                            statelayout.showErrorView();
                        else
                            statelayout.showEmptyView();
                    }
                });
    }

    /**
     * Does nothing when the adapter holds no mail, so the dialog appears only for a non-empty
     * inbox.
     */
    private void clear() {

        if (inBoxListAdapter.getData().size() < 1)
            return;

        PopupDialog.create(this, null, "清除已查看和已回复的邮件?", "确定", view -> {

            // Sent only after the confirm button is pressed. On success the server message is
            // shown as a toast and the list is reloaded so cleared mail disappears.
            HttpHeper.get()
                    .taskService()
                    .deletMailbox()
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String msg) {
                            showToast(msg);
                            refresh();
                        }
                    });

        }, "取消", null, true, false, false).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();
    }
}
