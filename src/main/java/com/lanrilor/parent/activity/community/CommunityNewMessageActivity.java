/*
 * Shows the class's dynamic-message feed as a paged list. `refresh` loads page 1 and replaces the
 * data. `loadMore` fetches the next page when the adapter reaches the end of the list. Both send
 * their results through `setData`, which advances `page`, then either replaces or appends rows,
 * and tells the adapter whether more pages may follow. Tapping a row opens
 * `CommunityNewMessageDetailActivity` with that message's dynamic id.
 */
package com.lanrilor.parent.activity.community;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.community.CommunityNewMessageModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.StringUtils;
import com.lanrilor.parent.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_community_new_message)
public class CommunityNewMessageActivity extends BaseActivity {
    @BindView(R.id.recycer)
    RecyclerView recycerType;
    @BindView(R.id.layout_root)
    StateLayout stateLayout;

    BaseQuickAdapter adapter;

    /**
     * Next page number to request. `refresh` resets it to 1, and `setData` increments it after
     * every successful response.
     */
    private int page = 1;
    private int count = UiCode.PAGE_COUNT;
    List<CommunityNewMessageModel> newMessageModels = new ArrayList<>();
    @Override
    protected void init() {
        setTitle("动态");

        recycerType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycerType.setLayoutManager(new LinearLayoutManager(this));

        adapter = new BaseQuickAdapter<CommunityNewMessageModel, BaseViewHolder>(R.layout.item_comunity_message, newMessageModels) {

            @Override
            protected void convert(BaseViewHolder helper, CommunityNewMessageModel item) {
                // Message content is decoded through `unicode2String` before it is displayed.
                String content = StringUtils.unicode2String(item.getContent());
                helper.setText(R.id.tv_name, item.getNickName())
                        .setText(R.id.tv_time, item.getIntime())
                        .setText(R.id.tv_context, content)
                        .itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(CommunityNewMessageActivity.this, CommunityNewMessageDetailActivity.class);
                    intent.putExtra("id", item.getClassDynamicId());
                    startActivity(intent);
                });
                // Each row shows the author's avatar, falling back to `ic_man`, and an optional
                // content image on the right.
                ImageView imgLeft = helper.getView(R.id.img_left);
                ImageView imgRight = helper.getView(R.id.img_right);
                Glide.with(CommunityNewMessageActivity.this)
                        .load(item.getHeadImg())
                        .placeholder(R.mipmap.ic_man)
                        .error(R.mipmap.ic_man).into(imgLeft);
                // Both branches set the visibility because row views are recycled; otherwise a row
                // without an image could keep the previous row's picture.
                if (!TextUtils.isEmpty(item.getContentImg())) {
                    Glide.with(CommunityNewMessageActivity.this)
                            .load(item.getContentImg())
                            .placeholder(R.color.colorEEE)
                            .error(R.color.colorEEE).into(imgRight);
                    imgRight.setVisibility(View.VISIBLE);
                } else {
                    imgRight.setVisibility(View.GONE);
                }
            }
        };
        // The adapter calls `loadMore` when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this::loadMore, recycerType);
        recycerType.setAdapter(adapter);
        refresh();
        // The state layout's reload action reruns the first-page request.
        stateLayout.setOnReLoadListener(this::refresh);
    }

    /* 刷新*/
    public void refresh() {
        page = 1;
        HttpHeper.get().communityService()
                .getClassNewMessage(UserRequest.getInstance().getUser().getUserId(),1,count,page,UserRequest.getInstance().getStudent().getClassDetail().getId())
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<List<CommunityNewMessageModel>>(stateLayout) {
                    @Override
                    public void onCallBackSuccess(List<CommunityNewMessageModel> data) {
                        // The empty view is shown, and `setData` still runs, so the adapter is
                        // cleared and load-more is ended.
                        if (data.isEmpty()){
                            stateLayout.showEmptyView();

                        }
                        setData(true, data);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }
    /**
     * Requests the current `page`. For example, after `refresh` has loaded page 1, `setData` has
     * set `page` to 2, so this call fetches page 2. A failure only marks load-more as failed, and
     * `page` is unchanged.
     */
    private void loadMore() {
        HttpHeper.get().communityService()
                .getClassNewMessage(UserRequest.getInstance().getUser().getUserId(),1,count,page,UserRequest.getInstance().getStudent().getClassDetail().getId())
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<List<CommunityNewMessageModel>>() {
                    @Override
                    public void onCallBackSuccess(List<CommunityNewMessageModel> data) {
                        setData(false, data);
                    }
                    @Override
                    public void onFail(String msg) {
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * A null list counts as size 0. On refresh, the data replaces the adapter contents. On
     * load-more, it is appended only when the list is non-empty.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // A short page means there is nothing more to load. For example, with a page size of 10,
        // receiving 7 items ends load-more, while receiving exactly 10 leaves it enabled for
        // another request.
        if (size < count) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
