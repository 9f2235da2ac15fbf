/*
 * Loads the current user's comment messages into a list whose screen state (content, empty or
 * error) is switched by a StateLayout. onRealLoaded wires the list, the adapter and both
 * listeners, then makes the first request. Pull-to-refresh and the state layout's reload action
 * both run the same getData request. Results are copied into the shared data list in place, and
 * the adapter is then notified.
 */
package com.lanrilor.parent.fragment.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.message.CommentFragmentAdaper;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.BaseLazyFragment;
import com.lanrilor.parent.model.message.CommentModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    private CommentFragmentAdaper adapter;
    /**
     * The same list object is handed to the adapter; getData refills it in place rather than
     * assigning a new list.
     */
    List<CommentModel> data = new ArrayList<>();

    @Override
    protected int getResId() {
        return R.layout.fragment_comment;
    }

    /**
     * Turns off change animations so notifyDataSetChanged does not cross-fade rows; the cast
     * relies on the RecyclerView's item animator being a SimpleItemAnimator.
     */
    @Override
    protected void onRealLoaded() {
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommentFragmentAdaper(getContext(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        stateLayout.setOnReLoadListener(this::getData);
        refreshLayout.setOnRefreshListener(this);
        getData();
    }
    private void getData(){
        // When no user is stored, -1 is sent as the user id.
        int userId = -1;
        if (UserRequest.getInstance().getUser()!=null){
            userId = UserRequest.getInstance().getUser().getUserId();
        }
        // The request passes through the base class's getThread and bindToLifecycle transformers
        // before the callback subscribes.
        HttpHeper.get().messageService().getComment(userId)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<ArrayList<CommentModel>>(stateLayout) {
                    @Override
                    public void onCallBackSuccess(ArrayList<CommentModel> list) {
                        stateLayout.showEmptyView();
                        refreshLayout.setRefreshing(false);
                        // A null or empty result only shows the empty view and leaves any items
                        // already in data untouched.
                        if (list == null || list.size()==0){
                            stateLayout.showEmptyView();
                            return;
                        }
                        data.clear();
                        data.addAll(list);
                        adapter.notifyDataSetChanged();
                        stateLayout.showContentView();
                    }
                    // Each outcome stops the pull-to-refresh spinner; a failed response shows the
                    // empty view here.
                    @Override
                    public void onFail(String rspMsg) {
                        refreshLayout.setRefreshing(false);
                        stateLayout.showEmptyView();
                    }

                    // The base callback handles the throwable first, then the spinner stops and
                    // the error view is shown.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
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
