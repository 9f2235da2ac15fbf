/*
 * Shows one tab of a child's honorary award history, filtered by the type passed to get, and lets
 * the user open an entry's details or select entries and delete them. onCreate reads the type from
 * the arguments, and onRealLoaded builds the adapter over datas and starts loadFirstData.
 * Pull-to-refresh and the state layout's reload action fetch the same list again. Delete mode is
 * the isDeleteStatu flag, which row binding, row clicks and the cancel and delete buttons all
 * share. setInSeleteStatu turns it on, and cancel or a successful delete turns it off.
 */
package com.lanrilor.parent.fragment.tool.award;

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
import com.lanrilor.parent.activity.tool.award.AwardDetailActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.BaseLazyFragment;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.tool.award.AwardDetailModel;
import com.lanrilor.parent.model.tool.award.AwardHistoryModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;

import java.util.ArrayList;
import java.util.List;

public class AwardHistoryFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These are the filter values held in type; TYPE_ALL (-1) means every kind is listed.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_NOT_LOOK = 1;
    public static final int TYPE_REFUSE = 2;
    public static final int TYPE_OK = 3;
    @BindView(R.id.recycer)
    RecyclerView recycerView;
    @BindView(R.id.layout_delete)
    LinearLayout layoutDelete;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    BaseQuickAdapter adapter;
    @BindView(R.id.layout_root)
    StateLayout stateLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Filter sent with every list request and checked when binding rows; it stays 0 if the
     * fragment was created without arguments.
     */
    public int type;
    /**
     * Backing list handed to the adapter when it is created; later loads go through the adapter's
     * setNewData and addData.
     */
    public List<AwardHistoryModel> datas = new ArrayList<>();

    /**
     * When true, rows show a check image and a tap toggles the row's selection instead of opening
     * its details.
     */
    boolean isDeleteStatu = false;

    /**
     * Stores type under the "type" key, which onCreate reads back into the type field.
     */
    public static AwardHistoryFragment get(int type) {
        AwardHistoryFragment fragment = new AwardHistoryFragment();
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

    /**
     * Reset to 1 before each full load and incremented by every setData call; count is the page
     * size that setData compares each response against.
     */
    private int page = 1;
    private int count = UiCode.PAGE_COUNT;

    @Override
    public void onRealLoaded() {
        recycerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Each bind redraws the row from its model, so after notifyDataSetChanged the check image
        // always matches model.isCheck().
        adapter = new BaseQuickAdapter<AwardHistoryModel, BaseViewHolder>(R.layout.item_tool_outwork_history, datas) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AwardHistoryModel model) {
                TextView tvType = baseViewHolder.getView(R.id.tv_type);
                // The type label appears only in the TYPE_ALL tab, because a filtered tab lists a
                // single kind.
                if (type == TYPE_ALL) {
                    tvType.setTextColor(model.getTypeColor());
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(model.getTypeText());
                } else {
                    tvType.setVisibility(View.GONE);
                }
                baseViewHolder.setText(R.id.tv_time, model.getCreateTime());
                baseViewHolder.setText(R.id.tv_name, model.getAwardName());
                ImageView imgCheck = baseViewHolder.getView(R.id.img_check);
                imgCheck.setVisibility(isDeleteStatu ? View.VISIBLE : View.GONE);
                imgCheck.setImageResource(model.isCheck() ? R.mipmap.ic_checked : R.mipmap.ic_un_checked);
                // In delete mode a tap flips only this row's flag and image, with no full notify;
                // otherwise it opens the details.
                baseViewHolder.itemView.setOnClickListener(v -> {
                    if (isDeleteStatu) {
                        model.setCheck(!model.isCheck());
                        imgCheck.setImageResource(model.isCheck() ? R.mipmap.ic_checked : R.mipmap.ic_un_checked);
                    } else {
                        getDetails(model);
                    }
                });
            }
        };
        refreshLayout.setOnRefreshListener(this);
        stateLayout.setOnReLoadListener(() -> loadFirstData());
        recycerView.setAdapter(adapter);
        // Select-all writes its new state to every loaded item and rebinds all rows; the
        // setChecked calls made by cancel and after a delete also run this.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (AwardHistoryModel data : (List<AwardHistoryModel>) adapter.getData()) {
                data.setCheck(isChecked);
            }
            adapter.notifyDataSetChanged();
        });
        loadFirstData();
    }

    /**
     * 获取详情
     */
    final void getDetails(AwardHistoryModel model) {
        int id = model.getId();
        // Entries whose state is below 1 get a toast and no request is sent.
        if (model.getState() < 1) {
            showToast("数据已失效");
            return;
        }
        // On success the fetched detail model goes into the intent under the "AwardDetailActivity"
        // key and the detail screen starts; on error only a toast is shown.
        HttpHeper.get().toolService().getOneHonoraryAward(id, 37)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<AwardDetailModel>() {
                    @Override
                    public void onCallBackSuccess(AwardDetailModel awardDetailModel) {
                        Intent intent = new Intent(AwardHistoryFragment.this.getContext(), AwardDetailActivity.class);
                        intent.putExtra("AwardDetailActivity", awardDetailModel);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AwardHistoryFragment.this.showToast("获取审核数据失败");
                    }
                });
    }

    /**
     * Needs onRealLoaded to have run first, since it uses the adapter and the bound views; the
     * full rebind makes every row show its check image.
     */
    public void setInSeleteStatu() {
        isDeleteStatu = true;
        adapter.notifyDataSetChanged();
        layoutDelete.setVisibility(View.VISIBLE);
    }

    private void loadFirstData() {
        // Pull-to-refresh is disabled while this load runs and re-enabled in both callbacks, so a
        // swipe cannot start a second full load on top of it.
        refreshLayout.setEnabled(false);
        page = 1;
        HttpHeper.get().toolService().getAllHonoraryAward(
                UserRequest
                        .getInstance()
                        .getStudent()
                        .getChild()
                        .getId(), type)
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<List<AwardHistoryModel>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<AwardHistoryModel> awardHistoryModels) {
                        refreshLayout.setEnabled(true);
                        stateLayout.showEmptyView();
                        // A null or empty response keeps the empty view and skips setData, so the
                        // adapter keeps whatever it held before.
                        if (awardHistoryModels == null || awardHistoryModels.size() == 0) {
                            stateLayout.showEmptyView();
                            return;
                        }
                        setData(true, awardHistoryModels);
                        stateLayout.showContentView();
                    }

                    @Override
                    public void onFail(String message) {
                        refreshLayout.setEnabled(true);
                        stateLayout.showEmptyView();
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is switched off during the refresh; setData later sets the footer through
        // loadMoreEnd or loadMoreComplete.
        adapter.setEnableLoadMore(false);
        HttpHeper.get().toolService().getAllHonoraryAward(
                UserRequest
                        .getInstance()
                        .getStudent()
                        .getChild()
                        .getId(), type)
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<List<AwardHistoryModel>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<AwardHistoryModel> awardHistoryModels) {
                        // setData runs even when the response is null or empty, replacing the
                        // adapter's rows, so a refresh that returns nothing clears the list.
                        setData(true, awardHistoryModels);
                        refreshLayout.setRefreshing(false);
                        if (awardHistoryModels == null || awardHistoryModels.isEmpty()) {
                            stateLayout.showEmptyView();
                        } else {
                            stateLayout.showContentView();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        refreshLayout.setRefreshing(false);
                        stateLayout.showEmptyView();
                    }
                });
    }

    /**
     * Replaces the rows (isRefresh) or appends them, then sets the load-more footer. A response
     * shorter than count counts as the last page: with count 10, 7 rows call
     * loadMoreEnd(isRefresh), while exactly 10 rows call loadMoreComplete. A null list counts as
     * size 0.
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
        if (size < count) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Maps TYPE_ALL to null and any other type to its decimal string, so TYPE_OK gives "3".
     */
    private String getSateByType() {
        if (type == TYPE_ALL) {
            return null;
        } else {
            return String.valueOf(type);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        layoutDelete.setVisibility(View.GONE);
        isDeleteStatu = false;
        // Unchecking select-all fires its listener, which clears every item's selection; rows
        // checked one by one are cleared here too, since select-all may not be checked.
        if (checkbox.isChecked()) {
            checkbox.setChecked(false);
        }
        for (AwardHistoryModel data : (List<AwardHistoryModel>) adapter.getData()) {
            data.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    public void onTvDeleteClicked() {
        if (adapter == null) {
            return;
        }
        // Collects the ids of checked rows in list order; nothing is sent when no row is checked.
        List<AwardHistoryModel> data = adapter.getData();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AwardHistoryModel awardHistoryModel = data.get(i);
            if (awardHistoryModel.isCheck()) {
                list.add(awardHistoryModel.getId());
            }
        }
        if (list.size() < 1) {
            return;
        }
        // The ids are sent as List.toString text, so ids 3 and 8 travel as "[3, 8]".
        HttpHeper.get().toolService().deleteHonoraryAward(list.toString())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String s) {
                        LoadSuccessAndFailDialog.showSuccess(AwardHistoryFragment.this.getContext(), s);
                        layoutDelete.setVisibility(View.GONE);
                        isDeleteStatu = false;
                        // Unchecking select-all here also clears every item's flag through its
                        // listener, and onRefresh then reloads the list without the deleted rows.
                        if (checkbox.isChecked()) {
                            checkbox.setChecked(false);
                        }
                        onRefresh();
                    }
                });
    }
}
