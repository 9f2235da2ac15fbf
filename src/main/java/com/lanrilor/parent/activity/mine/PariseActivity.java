/*
 * Shows the current user's like counts and two pageable lists of like rows, each row with a button
 * that sends a like. init() fills both lists from one request, then pull-up paging goes through
 * loadMore(), which appends to whichever list the tab in model selects. onClickView() switches
 * model and hands that tab's list to the single shared adapter. model also indexes page, so the
 * shown tab and its page count stay paired. Every request is composed with bindToLifecycle(),
 * tying its callbacks to the activity's lifecycle.
 */
package com.lanrilor.parent.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.mine.PariseListApater;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.mine.UserPariseModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_parise)
public class PariseActivity extends BaseActivity {
    @BindView(R.id.like_today)
    TextView likeToday;
    @BindView(R.id.like_sum)
    TextView likeSum;
    @BindView(R.id.look_ranking)
    TextView lookRanking;

    //获赞次数
    @BindView(R.id.tv_getParise)
    TextView tvGetParise;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.rl_getParise)
    RelativeLayout rlGetParise;
    //我去赞过
    @BindView(R.id.tv_toParise)
    TextView tvToParise;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.rl_toParise)
    RelativeLayout rlToParise;

    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.ptr_classic)
    SmartRefreshLayout ptr_classic;

    //点赞列表数据
    List<UserPariseModel.PariseModel> pariseModelList = new ArrayList<>();
    /**
     * Backs tab 0 (model 0) and is filled from getParised(); the adapter starts on this list.
     */
    List<UserPariseModel.PariseModel> parisedModelList = new ArrayList<>();

    /**
     * One adapter serves both tabs: setNewData swaps which list it reads, so getData() returns the
     * list of the tab now shown.
     */
    private PariseListApater pariseListApater;


    /**
     * Doubles as the index into page, so only 0 and 1 are valid values.
     */
    private int model = 1;//0被点赞列表，1点赞列表
    /**
     * Each entry starts at 1; the load-more listener raises it and loadMore()'s failure paths roll
     * it back.
     */
    private int[] page = {1, 1};//每个列表已加载到的页


    @Override
    protected void init() {
        setTitle("获赞次数");

        // Overrides the field's starting 1 so the screen opens on tab 0, matching the adapter's
        // first list, parisedModelList.
        model = 0;
        tvGetParise.setSelected(true);
        v1.setVisibility(View.VISIBLE);
        tvToParise.setSelected(false);
        v2.setVisibility(View.GONE);

        pariseListApater = new PariseListApater(parisedModelList, this);
        pariseListApater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current list, so the position matches
                // whichever tab is shown.
                UserPariseModel.PariseModel pariseModel = (UserPariseModel.PariseModel) adapter.getData().get(position);
                // On tab 0 the like goes to the row's getPariseId(), on tab 1 to getParisedId();
                // model is read at click time, not when the listener was set.
                int targetId = model == 0 ? pariseModel.getPariseId() : pariseModel.getParisedId();
                HttpHeper.get().userService().toParise(UserRequest.getInstance().getUser().getUserId(), targetId)
                        .compose(getThread()).compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>() {
                            @Override
                            public void onCallBackSuccess(String s) {
                                LoadSuccessAndFailDialog.showSuccess(PariseActivity.this, s);
                                // The selected, unclickable button stops a second like from the
                                // same row until the list is rebuilt.
                                view.setSelected(true);
                                view.setClickable(false);
                                // The row keeps the like too, so a rebound or recycled view shows it.
                                pariseModel.setTodayParised(1);
                            }
                        });
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlList.setLayoutManager(manager);
        rlList.setAdapter(pariseListApater);

        // Only load-more is active; the lists are never reloaded from the top on this screen.
        ptr_classic.setEnableRefresh(false);
        ptr_classic.setOnLoadmoreListener(refreshLayout -> {
            // The shown list's page goes up before the request. Its first load-more asks for page 2.
            page[model]++;
            loadMore();
        });

        // Passing 0 for both page arguments gets the counts and both lists in one call, unlike
        // loadMore(), which passes a real page number.
        HttpHeper.get().userService().getPariseData(UserRequest.getInstance().getUser().getUserId(),
                0, 0)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserPariseModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(UserPariseModel userPariseModel) {
                        likeToday.setText(userPariseModel.getTodayPariseNum() + "");
                        likeSum.setText(userPariseModel.getTotalPariseNum() + "");

                        // Either list may be missing from the reply; a null one leaves that tab
                        // empty without stopping the other from filling.
                        if (userPariseModel.getParised() != null) {
                            parisedModelList.addAll(userPariseModel.getParised());
                        }
                        if (userPariseModel.getParises() != null) {
                            pariseModelList.addAll(userPariseModel.getParises());
                        }
                        // This refreshes tab 0 because the adapter holds parisedModelList itself;
                        // tab 1's rows appear when onClickView() hands its list over.
                        pariseListApater.notifyDataSetChanged();
                    }
                });
    }

    private void loadMore() {
        // The shown tab's page number goes into both page arguments, so the server gets the same
        // value for each list.
        HttpHeper.get().userService().getPariseData(UserRequest.getInstance().getUser().getUserId(),
                page[model], page[model])
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserPariseModel>() {
                    // The list and page this request asks for. A failed page is asked for again by
                    // the next pull on that list.
                    private final int shown = model;
                    // Both values are captured when the callback is built, before a later pull or
                    // tab switch can change page or model.
                    private final int asked = page[model];

                    @Override
                    public void onCallBackSuccess(UserPariseModel userPariseModel) {
                        List<UserPariseModel.PariseModel> data;
                        // This reads model when the reply arrives, not the captured shown value.
                        if (model == 0) {
                            data = userPariseModel.getParised();
                        } else {
                            data = userPariseModel.getParises();
                        }

                        // A missing or empty page puts the footer in its no-more-data state; a tab
                        // switch clears it with resetNoMoreData().
                        if (data == null || data.size() < 1) {
                            ptr_classic.finishLoadmoreWithNoMoreData();
                            return;
                        }
                        // Appending to getData() grows the field list the adapter was given, so
                        // these rows are still there after switching tabs.
                        pariseListApater.getData().addAll(data);
                        pariseListApater.notifyDataSetChanged();
                        ptr_classic.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Example: page[0] is 2 after the pull, the request fails, page[0] drops
                        // back to 1, and the next pull raises it to 2 again.
                        page[shown] = asked - 1;
                        ptr_classic.finishLoadmore();
                    }

                    @Override
                    public void onFail(String failInfo) {
                        super.onFail(failInfo);
                        page[shown] = asked - 1;
                        ptr_classic.finishLoadmore();
                    }
                });
    }

    @OnClick({R.id.rl_getParise, R.id.rl_toParise, R.id.look_ranking})
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_getParise:
                // A tab switch swaps the adapter's list. Each list keeps its rows and its page, and
                // may page again: the other list's end does not end it.
                model = 0;
                ptr_classic.resetNoMoreData();
                tvGetParise.setSelected(true);
                v1.setVisibility(View.VISIBLE);
                tvToParise.setSelected(false);
                v2.setVisibility(View.GONE);
                // The field list itself is handed over, not a copy, so later appends in loadMore()
                // land in it.
                pariseListApater.setNewData(parisedModelList);
                break;
            case R.id.rl_toParise:
                model = 1;
                ptr_classic.resetNoMoreData();
                tvGetParise.setSelected(false);
                v1.setVisibility(View.GONE);
                tvToParise.setSelected(true);
                v2.setVisibility(View.VISIBLE);
                pariseListApater.setNewData(pariseModelList);
                break;
            case R.id.look_ranking:
                // Opens the ranking list, PariseRankActivity.
                startActivity(PariseRankActivity.class);
                break;

        }
    }
}
