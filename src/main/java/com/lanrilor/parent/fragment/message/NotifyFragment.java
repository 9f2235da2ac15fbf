/*
 * Shows the notification screen: a short title list holding the newest item of each of the school,
 * class and system categories, and below it the full notification list with pull-to-refresh and a
 * mark-all-read button. onRealLoaded wires the views, reads the user id once and starts both
 * requests, and onRefresh starts them again. getDataTitle fills dataInfo and posts the unread
 * total, while getData fills data and sets hasUnread. Each callback stops the refresh spinner. The
 * two responses can arrive in either order, so each one checks the other's list before deciding
 * whether the empty view shows.
 */
package com.lanrilor.parent.fragment.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.message.NotifyFragmentAdaper;
import com.lanrilor.parent.adapter.message.NotifyFragmentTitleAdaper;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.BaseLazyFragment;
import com.lanrilor.parent.model.message.NotifyModel;
import com.lanrilor.parent.model.message.NotifyTitleModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 *  通知页面
 */
public class NotifyFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_title)
    RecyclerView recyclerViewTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_isRead)
    TextView tvIsRead;

    private NotifyFragmentAdaper adapter;
    private NotifyFragmentTitleAdaper adapterTitle;
    private boolean hasUnread;
    /**
     * Taken from the logged-in user in onRealLoaded, or -1 when there is none; every request sends
     * it unchanged.
     */
    private int userId;

    /**
     * Same list object the list adapter was built with, so getData clears and refills it in place
     * instead of assigning a new list.
     */
    List<NotifyModel> data = new ArrayList<>();
    /**
     * Newest notice of each category, holding zero to three entries in school, class, system
     * order, rebuilt on every title response.
     */
    List<NotifyTitleModel.InformBeanModel> dataInfo = new ArrayList<>();
    @BindView(R.id.empty_view)
    View empty_view;

    /**
     * Last title response, passed whole to the title adapter together with dataInfo.
     */
    NotifyTitleModel notifyTitleModel;
    @Override
    protected int getResId() {
        return R.layout.fragment_notify;
    }

    /**
     * Does the setup for the screen. The cast assumes the list's item animator is a
     * SimpleItemAnimator, as the RecyclerView default is. Turning off change animations makes
     * updated rows redraw in place instead of cross-fading.
     */
    @Override
    protected void onRealLoaded() {

        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置 Adapter
        adapter = new NotifyFragmentAdaper(getContext(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);

        // The user is read only once here; if it is null, userId becomes -1 and both requests
        // still go out with that id.
        if (UserRequest.getInstance().getUser() != null ) {
            userId = UserRequest.getInstance().getUser().getUserId();
        } else {
            userId = -1;
        }

        tvIsRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasUnread is set by the last getData result and stays false until a list has loaded.
                // After a successful all-read call, getData reloads the list to recompute it.
                if (hasUnread) { //有未读消息，进行全部已读操作
                    // On success the server's message is shown in a dialog and only the lower list
                    // is reloaded; the title rows are not requested again.
                    HttpHeper.get().messageService()
                            .changeAllRead(userId)
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack<String>(true,getContext()) {
                                @Override
                                public void onCallBackSuccess(String result) {
                                    LoadSuccessAndFailDialog.showSuccess(getContext(), result);
                                    getData();
                                }
                            });
                } else {
                    showToast("消息以全部已读");
                }
            }
        });

        // Both requests start together and run independently; neither waits for the other.
        getDataTitle();
        getData();
    }

    /**
     *  顶部3个选项数据
     */
    private void getDataTitle() {
        HttpHeper.get().messageService()
                .getNotifyTitle(userId)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<NotifyTitleModel>() {
                    @Override
                    public void onCallBackSuccess(NotifyTitleModel result) {
                        // The spinner is stopped by whichever of the two requests answers first,
                        // even if the other is still loading.
                        refreshLayout.setRefreshing(false);
                        notifyTitleModel = result;

                        // Emptied before refilling, so a category that has become empty drops out
                        // instead of keeping its old entry.
                        dataInfo.clear();

                        // Sum of the school, class and system counts, e.g. 2 + 1 + 0 = 3 is posted
                        // to "MessageMainFragment"; a total of 0 clears the badge.
                        int count = result.getSchoolInformCount() + result.getClassInformCount() +result.getSystemInformCount();

                        RxEventProcessor.get().post("MessageMainFragment", count);

                        // A category is added only when its list is non-null and non-empty; for
                        // example, notices for school and system only give two entries.
                        if (result.getSchoolInform() != null && result.getSchoolInform().size() != 0) {
                            // 取下标为0的最新一条信息
                            dataInfo.add(result.getSchoolInform().get(0).getInform());
                        }
                        if (result.getClassInform() != null && result.getClassInform().size() != 0) {
                            // 取下标为0的最新一条信息
                            dataInfo.add(result.getClassInform().get(0).getInform());
                        }
                        if (result.getSystemInform() != null && result.getSystemInform().size() != 0) {
                            // 取下标为0的最新一条信息
                            dataInfo.add(result.getSystemInform().get(0).getInform());
                        }

                        // With all three categories and the list empty, empty_view shows.
                        initRecyclerviewTitle();
                        empty_view.setVisibility(dataInfo.isEmpty() && data.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    // On failure only the spinner stops; dataInfo and the title rows keep their
                    // previous content.
                    @Override
                    public void onFail(String errMsg) {
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Builds a new adapter and layout manager on every title response, so the title list is
     * rebuilt from scratch rather than updated.
     */
    private void initRecyclerviewTitle() {
        //设置 Adapter
        adapterTitle = new NotifyFragmentTitleAdaper(getContext(), notifyTitleModel, dataInfo);
        recyclerViewTitle.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewTitle.setAdapter(adapterTitle);
        adapterTitle.notifyDataSetChanged();
    }


    /**
     *  下面列表数据
     */
    private void getData() {
        HttpHeper.get().messageService()
                .getNotify(userId)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<ArrayList<NotifyModel>>() {
                    @Override
                    public void onCallBackSuccess(ArrayList<NotifyModel> result) {
                        refreshLayout.setRefreshing(false);
                        // A null or empty result clears the list and disables the all-read button.
                        if (result == null || result.size() == 0) {
                            // 没有通知，禁用全部已读按钮
                            tvIsRead.setEnabled(false);
                            data.clear();
                            adapter.notifyDataSetChanged();
                            // The list is known to be empty here, so the empty view depends only
                            // on whether any title rows exist.
                            empty_view.setVisibility(dataInfo.isEmpty() ? View.VISIBLE : View.GONE);
                            return;
                        }
                        empty_view.setVisibility(View.GONE);
                        data.clear();
                        data.addAll(result);
                        adapter.notifyDataSetChanged();
                        tvIsRead.setEnabled(true);

                        // Reset before the scan so a fully read list leaves the flag false; for
                        // example, three items that all have isRead 1 give false.
                        hasUnread = false;
                        // Every item is checked rather than stopping at the first unread one.
                        // hasUnread ends true if any item has isRead 0, and that also turns the button blue.
                        for (int i=0; i<data.size(); i++) { // 有未读通知时高亮全部已读按钮
                            if (data.get(i).getIsRead() == 0) {
                                hasUnread = true;
                                tvIsRead.setTextColor(getResources().getColor(R.color.text_blue));
                            }
                        }
                    }

                    // On failure the previous list, button state and hasUnread all stay as they
                    // were.
                    @Override
                    public void onFail(String errMsg) {
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Pull-to-refresh reloads both parts, and the callbacks above turn the spinner off.
     */
    @Override
    public void onRefresh() {
        getDataTitle();
        getData();
    }
}
