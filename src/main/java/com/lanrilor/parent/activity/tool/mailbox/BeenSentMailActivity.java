/*
 * Shows the sent mail of the current student's child as a pull-to-refresh list, with a state
 * layout that switches between content, empty and error views. init sets the title and calls
 * initView. initView wires the reload and swipe listeners to refresh, attaches the adapter to the
 * list field and starts the first load. refresh fetches the sent box, and its callback refills the
 * list and picks the view state from the result.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.tool.mailbox.BeenSentListAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.mail.BeSentMailModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 已发送
 */
@ActivityInfo(layout = R.layout.activity_mail_been_sent)
public class BeenSentMailActivity extends BaseActivity{

    public static String tag = BeenSentMailActivity.class.getSimpleName();

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.statelayout)
    StateLayout        statelayout;
    @BindView(R.id.recycer)
    RecyclerView       recycer;

    /**
     * Backing rows for the adapter. refresh clears and refills this same object rather than
     * replacing it.
     */
    private List<BeSentMailModel> list = new ArrayList<>();
    private BeenSentListAdapter   adapter;

    @Override
    protected void init() {
        setTitle("已发送");
        initView();
    }

    private void initView() {
        statelayout.setOnReLoadListener(() -> {
            refresh();
        });
        swipeLayout.setOnRefreshListener(() -> refresh());
        // Returning true while the list can still scroll up keeps the swipe gesture from starting,
        // so pulling down refreshes only once the list is at its top.
        swipeLayout.setOnChildScrollUpCallback((parent, child) -> ViewCompat.canScrollVertically(recycer, -1));
        recycer.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BeenSentListAdapter(list, this);
        recycer.setAdapter(adapter);

        refresh();
    }


    /**
     * 刷新数据
     */
    private void refresh() {
        // The sent box is keyed by the child's id from the shared user request. The base
        // activity's getThread and bindToLifecycle transformers are applied before subscribing.
        HttpHeper.get()
                .taskService()
                .getSentBox(UserRequest.getInstance().getStudent().getChild().getId())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BeSentMailModel>>() {
                    @Override
                    public void onCallBackSuccess(List<BeSentMailModel> list) {
                        swipeLayout.setRefreshing(false);
                        // Cleared when the answer comes, so that a reload does not append a second
                        // copy of the entries and the list stays as shown while it loads.
                        BeenSentMailActivity.this.list.clear();
                        // Notified right after clearing so the adapter drops the old rows even
                        // when the empty branch is taken.
                        adapter.notifyDataSetChanged();
                        if (list != null && !list.isEmpty()) {
                            BeenSentMailActivity.this.list.addAll(list);
                            adapter.notifyDataSetChanged();
                            statelayout.showContentView();
                        } else
                            statelayout.showEmptyView();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        swipeLayout.setRefreshing(false);
                        statelayout.showErrorView();
                    }

                    @Override
                    public void onError(Throwable e) {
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


}
