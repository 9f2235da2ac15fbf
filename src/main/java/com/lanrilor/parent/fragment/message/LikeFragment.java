/*
 * Shows the current user's like messages in a list whose content, empty or error screen is chosen
 * through a StateLayout. onRealLoaded sets up the list, the adapter and the listeners, then
 * fetches once. Swipe refresh and the state layout's reload both call getData again. A non-empty
 * result replaces the contents of data and refreshes the adapter.
 */
package com.lanrilor.parent.fragment.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.message.LikeFragmentAdaper;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.BaseLazyFragment;
import com.lanrilor.parent.model.message.LikeModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    private LikeFragmentAdaper adapter;
    /**
     * This list instance is passed to the adapter, and getData clears and refills it rather than
     * replacing it.
     */
    List<LikeModel> data = new ArrayList<>();

    @Override
    protected int getResId() {
        return R.layout.fragment_like;
    }

    /**
     * Disables change animations so a full refresh does not fade rows; the cast assumes the item
     * animator is a SimpleItemAnimator.
     */
    @Override
    protected void onRealLoaded() {
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new LikeFragmentAdaper(getContext(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        stateLayout.setOnReLoadListener(this::getData);
        refreshLayout.setOnRefreshListener(this);
        getData();

    }
    private void getData(){
        // The request carries -1 as the user id when no user is stored.
        int userId = -1;
        if (UserRequest.getInstance().getUser()!=null){
            userId = UserRequest.getInstance().getUser().getUserId();
        }
        // Before subscribing, the call goes through the base class's getThread and bindToLifecycle
        // transformers.
        HttpHeper.get().messageService().getLike(userId)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<ArrayList<LikeModel>>(stateLayout) {
                    @Override
                    public void onCallBackSuccess(ArrayList<LikeModel> list) {
                        stateLayout.showEmptyView();
                        refreshLayout.setRefreshing(false);
                        // A null or empty list shows the empty view, and whatever was loaded
                        // earlier stays in data.
                        if (list == null || list.size()==0){
                            stateLayout.showEmptyView();
                            return;
                        }
                        data.clear();
                        data.addAll(list);
                        adapter.notifyDataSetChanged();
                        stateLayout.showContentView();
                    }
                    // The spinner stops on each path; here a failed response shows the error view.
                    @Override
                    public void onFail(String rspMsg) {
                        refreshLayout.setRefreshing(false);
                        stateLayout.showErrorView();
                    }

                    // After the base callback's handling, a thrown error stops the spinner and
                    // shows the empty view.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                        stateLayout.showEmptyView();
                    }
                });
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
