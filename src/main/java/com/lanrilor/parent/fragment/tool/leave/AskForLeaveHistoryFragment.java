/*
 * Shows the leave-request history for the current student's child, filtered by the status type
 * passed in through get(type), with pull-to-refresh and a multi-select delete mode. The fixed
 * order is get(type), then onCreate reads the type back, then onRealLoaded builds the adapter and
 * starts the first load. loadFirstData, onRefresh and setData all feed one adapter, and onResume
 * and a successful delete both reload through onRefresh. The isDeleteStatu flag and each model's
 * check flag are shared by the row binding, the select-all checkbox, and the cancel and delete
 * handlers.
 */
package com.lanrilor.parent.fragment.tool.leave;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.leave.AskForLeaveDetailActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.BaseLazyFragment;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.tool.AskForLeaveDetailModel;
import com.lanrilor.parent.model.tool.LeaveHistoryModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;

import java.util.ArrayList;
import java.util.List;

public class AskForLeaveHistoryFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * TYPE_ALL is sent to the service like any other type, and it is also the only value for which
     * rows show their own status label.
     */
    public final static int TYPE_ALL = -1;
    public final static int TYPE_NOT_LOOK = 3;
    public final static int TYPE_OK = 4;
    public final static int TYPE_REFUSE = 5;
    /**
     * Stays 0 when the fragment has no arguments, because onCreate only reads the type when a
     * bundle exists.
     */
    public int type;
    @BindView(R.id.recycer)
    RecyclerView recycerView;
    @BindView(R.id.layout_delete)
    LinearLayout layoutDelete;
    /**
     * The adapter is created with this list, but after setNewData, adapter.getData() returns
     * whatever list the adapter was last given.
     */
    public List<LeaveHistoryModel> datas = new ArrayList<>();
    BaseQuickAdapter adapter;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * convert reads this flag only when a row is bound, so every change to it is followed by
     * notifyDataSetChanged.
     */
    boolean isDeleteStatu = false;
    @BindView(R.id.layout_root)
    StateLayout stateLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Reset to 1 before each load and incremented in setData; count is the page size that setData
     * compares result sizes against.
     */
    private int page = 1;
    private int count = UiCode.PAGE_COUNT;

    /**
     * Storing the type in the arguments lets a recreated fragment get it back in onCreate.
     */
    public static AskForLeaveHistoryFragment get(int type) {
        AskForLeaveHistoryFragment fragment = new AskForLeaveHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_tool_common_history;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void onRealLoaded() {

        recycerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new BaseQuickAdapter<LeaveHistoryModel, BaseViewHolder>(
                R.layout.item_tool_outwork_history, datas) {
            @Override
            protected void convert(BaseViewHolder holder, LeaveHistoryModel model) {
                TextView textView = holder.getView(R.id.tv_type);
                // On a single-status tab every row has the same status, so the label is hidden.
                if (type == TYPE_ALL) {
                    textView.setTextColor(model.getTypeColor());
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(model.getTypeText());
                } else {
                    textView.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_time, model.getTime());
                holder.setText(R.id.tv_name, model.getTitle());
                ImageView img = holder.getView(R.id.img_check);
                img.setVisibility(isDeleteStatu ? View.VISIBLE : View.GONE);
                img.setImageResource(model.isCheck() ? R.mipmap.ic_checked : R.mipmap.ic_un_checked);
                // The listener is set again on every bind so it captures this row's model and
                // icon; in delete mode a tap flips only this row's flag and icon without
                // rebinding, otherwise it opens the details.
                holder.itemView.setOnClickListener(v -> {
                    if (isDeleteStatu) {
                        model.setCheck(!model.isCheck());
                        img.setImageResource(model.isCheck() ? R.mipmap.ic_checked : R.mipmap.ic_un_checked);
                    } else {
                        getDetails(model);
                    }
                });
            }
        };
        refreshLayout.setOnRefreshListener(this);
        stateLayout.setOnReLoadListener(this::loadFirstData);
        recycerView.setAdapter(adapter);
        // Select-all writes the same flag to every loaded row, then rebinds them all to update the
        // icons.
        checkbox.setOnCheckedChangeListener((compoundButton, checked) -> {
            for (LeaveHistoryModel l : (List<LeaveHistoryModel>) adapter.getData()) {
                l.setCheck(checked);
            }
            adapter.notifyDataSetChanged();
        });

        loadFirstData();
    }

    /**
     * Fetches the full record by id and opens the detail screen with it under the key
     * "AskForLeaveDetailActivity"; nothing in this method opens the screen if the request fails.
     */
    final void getDetails(LeaveHistoryModel model) {
        int id = model.getId();
        HttpHeper.get().toolService().getAskForLeaveDetail(id, 7).compose(getThread()).compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<AskForLeaveDetailModel>() {
                    @Override
                    public void onCallBackSuccess(AskForLeaveDetailModel askForLeaveDetailModel) {
                        Intent intent = new Intent(getContext(), AskForLeaveDetailActivity.class);
                        intent.putExtra("AskForLeaveDetailActivity", askForLeaveDetailModel);
                        startActivity(intent);
                    }
                });
    }


    /**
     * Rebinding shows the check icon on each row because convert now sees isDeleteStatu as true.
     */
    public void setInSeleteStatu() {
        isDeleteStatu = true;
        adapter.notifyDataSetChanged();
        layoutDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Pull-to-refresh stays disabled until this request succeeds or fails, so a refresh cannot
     * overlap the first load; an empty or null result leaves the adapter untouched.
     */
    private void loadFirstData() {
        refreshLayout.setEnabled(false);
        page = 1;
        HttpHeper.get().toolService().allAskForLeaveHistory(UserRequest.getInstance().getStudent().getChild().getId(), type).compose(bindToLifecycle()).compose(getThread()).subscribe(new CommonCallBack<ArrayList<LeaveHistoryModel>>(getContext()) {
            @Override
            public void onCallBackSuccess(ArrayList<LeaveHistoryModel> leaveHistoryModels) {
                refreshLayout.setEnabled(true);
                stateLayout.showEmptyView();
                if (leaveHistoryModels == null || leaveHistoryModels.size() == 0) {
                    stateLayout.showEmptyView();
                    return;
                }
                setData(true, leaveHistoryModels);
                stateLayout.showContentView();
            }

            @Override
            public void onFail(String msg) {
                refreshLayout.setEnabled(true);
                stateLayout.showEmptyView();
            }
        });
    }

    /**
     * Unlike the first load, this always calls setData, so an empty result clears the list instead
     * of leaving the old rows. Load-more is turned off during the refresh.
     */
    @Override
    public void onRefresh() {
        page = 1;
        adapter.setEnableLoadMore(false);
        HttpHeper.get().toolService().allAskForLeaveHistory(UserRequest.getInstance().getStudent().getChild().getId(), type).compose(bindToLifecycle())
                .compose(getThread()).subscribe(new CommonCallBack<ArrayList<LeaveHistoryModel>>(getContext()) {
            @Override
            public void onCallBackSuccess(ArrayList<LeaveHistoryModel> models) {
                if (models == null || models.isEmpty()) {
                    stateLayout.showEmptyView();
                } else {
                    stateLayout.showContentView();
                }
                setData(true, models);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                refreshLayout.setRefreshing(false);
                stateLayout.showEmptyView();
            }
        });
    }

    /**
     * If count were 20, a refresh returning 7 items calls loadMoreEnd(true), hiding the end footer
     * on a short first page, while 20 items calls loadMoreComplete so more can load.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        // A null result counts as 0 items, which always takes the loadMoreEnd branch.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < count) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Returns null for the all tab, otherwise the numeric type as text, for example "4" for
     * TYPE_OK.
     */
    private String getSateByType() {
        if (type == TYPE_ALL) {
            return null;
        }
        return String.valueOf(type);
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        // Unchecking select-all here also clears every item's selection through its listener;
        // rows checked one by one are cleared below, since select-all may not be checked.
        layoutDelete.setVisibility(View.GONE);
        isDeleteStatu = false;
        if (checkbox.isChecked()) {
            checkbox.setChecked(false);
        }
        for (LeaveHistoryModel l : (List<LeaveHistoryModel>) adapter.getData()) {
            l.setCheck(false);
        }
        // The rebind hides every check icon, since isDeleteStatu is now false.
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids of checked rows in list order and sends nothing when none are checked;
     * ids.toString() formats them as a bracketed list, for example ids 3 and 8 become "[3, 8]".
     */
    @OnClick(R.id.tv_delete)
    public void onTvDeleteClicked() {
        if (adapter == null) return;
        List<LeaveHistoryModel> ms = adapter.getData();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < ms.size(); i++) {
            LeaveHistoryModel l = ms.get(i);
            if (l.isCheck()) {
                ids.add(l.getId());
            }
        }
        if (ids.size() < 1) {
            return;
        }
        HttpHeper.get().toolService().deleteAskForLeave(ids.toString()).compose(getThread()).compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String msg) {
                        // Unchecking select-all here clears every row's flag through its listener;
                        // onRefresh then reloads the list without the deleted rows and rebinds it
                        // out of delete mode.
                        LoadSuccessAndFailDialog.showSuccess(getContext(), msg);
                        layoutDelete.setVisibility(View.GONE);
                        isDeleteStatu = false;
                        if (checkbox.isChecked()) {
                            checkbox.setChecked(false);
                        }
                        onRefresh();
                    }
                });
    }

    /**
     * Reloads each time the fragment resumes, for example after returning from the detail screen;
     * the guard skips the reload until onRealLoaded has built the views and the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (recycerView == null || adapter == null) return;
        onRefresh();
    }
}
