/*
 * Shows a ranking of likes in a list with pull-to-refresh and pull-up paging. currentPage holds
 * the next page to ask for. reFresh() resets it to 1 and replaces the rows, while loadMore()
 * appends the next page, and each raises it by one only on success. init() sets up the list and
 * runs the first refresh itself.
 */
package com.lanrilor.parent.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.mine.PariseRankListApater;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.mine.PariseRankModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_parise_rank)
public class PariseRankActivity extends BaseActivity {
    @BindView(R.id.ptr_classic)
    SmartRefreshLayout ptr_classic;
    @BindView(R.id.rl_list)
    RecyclerView rlList;

    private PariseRankListApater pariseRankListApater;

    /**
     * Only a successful reply advances it; a failure leaves it so the same page is asked for
     * again.
     */
    private int currentPage = 1;

    @Override
    protected void init() {
        setTitle("点赞排行榜");

        ptr_classic.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));
        // Paging stays off while the rows do not fill the screen, so a short first page does not
        // start a load-more at once.
        ptr_classic.setEnableLoadmoreWhenContentNotFull(false);

        ptr_classic.setOnRefreshListener(refreshLayout -> reFresh());
        ptr_classic.setOnLoadmoreListener(refreshLayout -> loadMore());

        // The adapter starts empty, and the first refresh fills it.
        List<PariseRankModel> pariseRankModelList = new ArrayList<>();
        pariseRankListApater = new PariseRankListApater(pariseRankModelList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlList.setLayoutManager(manager);
        rlList.setAdapter(pariseRankListApater);

        reFresh();
    }

    private void reFresh() {
        // Reset before the request, so a loadMore() after this reply succeeds asks for page 2.
        currentPage = 1;
        HttpHeper.get().userService().pariseRank(currentPage)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<PariseRankModel>>() {
                    @Override
                    public void onCallBackSuccess(List<PariseRankModel> pariseRankModels) {
                        // Every outcome stops the refresh header: success and both failure paths
                        // alike.
                        ptr_classic.finishRefresh();
                        // Replaces the rows outright instead of appending, which drops any pages
                        // loaded before.
                        pariseRankListApater.setNewData(pariseRankModels);
                        currentPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ptr_classic.finishRefresh();
                    }

                    @Override
                    public void onFail(String failInfo) {
                        super.onFail(failInfo);
                        ptr_classic.finishRefresh();
                    }
                });
    }

    private void loadMore() {
        HttpHeper.get().userService().pariseRank(currentPage)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<PariseRankModel>>() {
                    @Override
                    public void onCallBackSuccess(List<PariseRankModel> pariseRankModels) {
                        // A null or empty page ends paging with the footer's no-more-data state
                        // and leaves currentPage unchanged.
                        if (pariseRankModels == null || pariseRankModels.size() < 1) {
                            ptr_classic.finishLoadmoreWithNoMoreData();
                            return;
                        }
                        // addData appends after the existing rows, unlike setNewData in reFresh().
                        pariseRankListApater.addData(pariseRankModels);

                        currentPage++;

                        ptr_classic.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with refresh, a failed page stops the footer; the next pull asks for
                        // the same page again.
                        super.onError(e);
                        ptr_classic.finishLoadmore();
                    }

                    @Override
                    public void onFail(String failInfo) {
                        super.onFail(failInfo);
                        ptr_classic.finishLoadmore();
                    }
                });
    }
}
