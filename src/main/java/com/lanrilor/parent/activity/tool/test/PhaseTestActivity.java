/*
 * Shows a list of questionnaires grouped into up to three titled sections, loaded by a
 * tool-service request. init sets up the list and its adapter. It routes both reload triggers, the
 * pull gesture and the state layout's reload, to onRefresh, then loads once. Each successful
 * answer rebuilds the adapter contents from the three lists of a TestModel in a fixed order and
 * switches the StateLayout between its error, empty and content views. A failure shows the error
 * view, and every outcome stops the refresh spinner.
 */
package com.lanrilor.parent.activity.tool.test;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.tool.PhaseTestAdapter;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.test.TestModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_tool_phase_test)
public class PhaseTestActivity extends BaseActivity {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private PhaseTestAdapter phaseTestAdapter;

    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void init() {
        setTitle("阶段问卷");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        phaseTestAdapter = new PhaseTestAdapter(this);
        recyclerView.setAdapter(phaseTestAdapter);
        statelayout.setOnReLoadListener(this::onRefresh);
        swipeLayout.setOnRefreshListener(this::onRefresh);
        // The pull gesture starts only when the RecyclerView itself cannot scroll further up
        // (direction -1), so pulling while scrolled down into the list scrolls it instead of
        // refreshing.
        swipeLayout.setOnChildScrollUpCallback((p, c) ->  ViewCompat.canScrollVertically(recyclerView,-1));
        // The first load runs after the adapter is attached, because the success path writes
        // straight into phaseTestAdapter.
        onRefresh();
    }

    /**
     * The success path clears the list before it appends with addData. Without the clear, each
     * refresh would add the same sections again; clearing on the answer, not at the request,
     * keeps two overlapping refreshes from both appending.
     */
    void onRefresh() {
        HttpHeper.get().toolService().allpsychologicalRoll()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<TestModel>() {
                    @Override
                    public void onCallBackSuccess(TestModel testModel) {
                        // The spinner stops before any check, so each of the three exits below
                        // leaves it off.
                        swipeLayout.setRefreshing(false);
                        phaseTestAdapter.setNewData(null);
                        if(testModel==null){
                            statelayout.showErrorView();
                            return;
                        }
                        // The sum is below one only when all three lists are empty; sizes 0, 0 and
                        // 2 give 2, so the code goes on and builds the one non-empty section.
                        if(testModel.getFinished().size()+testModel.getStayOpen().size()+testModel.getThisTerm().size()<1){
                            statelayout.showEmptyView();
                            return;
                        }
                        // Sections are appended in a fixed order, type 0, then 1, then 2, and an
                        // empty list adds no section, so the adapter ends up holding one to three
                        // ListModel items.
                        if(testModel.getThisTerm().size()>0){
                            List<TestModel.TestDetail> list = testModel.getThisTerm();
                            PhaseTestAdapter.ListModel listModel = new PhaseTestAdapter.ListModel();
                            listModel.setType(0);
                            listModel.setTitle("本学期");
                            listModel.setList(list);
                            phaseTestAdapter.addData(listModel);
                        }
                        if(testModel.getFinished().size()>0){
                            List<TestModel.TestDetail> list = testModel.getFinished();
                            PhaseTestAdapter.ListModel listModel = new PhaseTestAdapter.ListModel();
                            listModel.setType(1);
                            listModel.setTitle("已结束");
                            listModel.setList(list);
                            phaseTestAdapter.addData(listModel);
                        }
                        if(testModel.getStayOpen().size()>0){
                            List<TestModel.TestDetail> list = testModel.getStayOpen();
                            PhaseTestAdapter.ListModel listModel = new PhaseTestAdapter.ListModel();
                            listModel.setType(2);
                            listModel.setTitle("即将开启");
                            listModel.setList(list);
                            phaseTestAdapter.addData(listModel);
                        }
                        // The content view is shown only after every section has been added.
                        statelayout.showContentView();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Unlike onFail, this path leaves the state layout as it was and only
                        // stops the spinner after the base handling.
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        swipeLayout.setRefreshing(false);
                        statelayout.showErrorView();
                    }
                });
    }
}
