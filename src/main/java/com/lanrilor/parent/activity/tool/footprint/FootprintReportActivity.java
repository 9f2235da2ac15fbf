/*
 * Shows one report's reply and like counts, taken from a model passed in the launching intent, and
 * a comment panel (rl_comment) that lists the report's comments in a RecyclerView through
 * ReportCommentAdapter. Opening the panel fetches the list, and statelayout switches between
 * content, empty and error views. The activity is also the adapter's CallBack, so delete, like and
 * reply taps on a row come back here. Each of these sends a ToolService request and, only on
 * success, patches the adapter's list in place at that row's position. Every request reads
 * detailModel and reportCommentAdapter, which init and initListView set up. Back closes the panel
 * before leaving the activity.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.tool.ReportCommentAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.footprint.FootprintModel;
import com.lanrilor.parent.model.tool.footprint.ReportCommentModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.net.service.ToolService;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.lanrilor.parent.view.dialog.SendCommentDialog;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_tool_report)
public class FootprintReportActivity extends BaseActivity implements ReportCommentAdapter.CallBack {
    //总评论
    @BindView(R.id.allCount)
    TextView allCount;
    @BindView(R.id.tv_commentCount)
    TextView tvCommentCount;
    //底部点赞
    @BindView(R.id.tv_likeCount)
    TextView tvLikeCount;
    ReportCommentAdapter reportCommentAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    /**
     * Starts as the adapter's backing list, but setNewData hands the adapter other lists later, so
     * the handlers below read reportCommentAdapter.getData() instead of this field.
     */
    private List<ReportCommentModel> reportCommentModels;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    /**
     * The report being shown; its all_class_report_id is sent with every request made here.
     */
    private FootprintModel.DetailModel detailModel;

    @Override
    protected void init() {
        // The launching intent must carry a FootprintModel.DetailModel under the key
        // "DetailModel"; without it the cast yields null and the next line throws a
        // NullPointerException.
        detailModel = (FootprintModel.DetailModel) getIntent().getSerializableExtra("DetailModel");
        // Both labels are written once from the passed model; the handlers below change the list,
        // not these labels.
        tvCommentCount.setText(String.valueOf(detailModel.getHuifuNum()));
        tvLikeCount.setText(String.valueOf(detailModel.getDianzanNum()));
        initListView();
    }

    /**
     * tv_comment and tv_commentCount do the same thing: open the panel and refetch.
     */
    @OnClick({R.id.tv_comment, R.id.hide,R.id.tv_commentCount,R.id.ll_send})
    void onViewOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_send:
                // The dialog passes the typed text to the lambda, which posts it as a top-level
                // comment on this report; the fixed 1 and 3 are sent as given.
                SendCommentDialog.creat(content -> HttpHeper.get().toolService().addCommentOne(detailModel.getAll_class_report_id()
                        , 1, 3, content).compose(bindToLifecycle()).compose(getThread())
                        .subscribe(new CommonCallBack<ReportCommentModel>(true,this) {
                            @Override
                            public void onCallBackSuccess(ReportCommentModel model) {
                                // The server's returned model goes to index 0, and
                                // notifyItemInserted(0) redraws only that row. showContentView is
                                // needed because the panel may still be showing the empty view.
                                reportCommentAdapter.getData().add(0,model);
                                reportCommentAdapter.notifyItemInserted(0);
                                statelayout.showContentView();
                            }
                        })).show(getSupportFragmentManager());
                break;
            case R.id.tv_comment:
                rl_comment.setVisibility(View.VISIBLE);
                // Each opening refetches and replaces whatever list the adapter held.
                loadFirstData();
                break;
            case R.id.hide:
                rl_comment.setVisibility(View.GONE);
                break;
            case R.id.tv_commentCount:
                rl_comment.setVisibility(View.VISIBLE);
                loadFirstData();
                break;
        }
    }

    void initListView() {
        reportCommentModels = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        reportCommentAdapter = new ReportCommentAdapter(reportCommentModels, this);
        reportCommentAdapter.setCallBack(this);
        recyclerView.setAdapter(reportCommentAdapter);
        // A reload tap on the state layout runs the same fetch as opening the panel.
        statelayout.setOnReLoadListener(this::loadFirstData);
    }

    void loadFirstData() {
            HttpHeper.get().toolService().allClassReportShow(
                    detailModel.getAll_class_report_id(), 3).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<List<ReportCommentModel>>(statelayout) {
                @Override
                public void onCallBackSuccess(List<ReportCommentModel> list) {
                    // An empty result empties the adapter too, so a comment posted next is not
                    // shown beside comments that are gone.
                    if (list.isEmpty()) {
                        reportCommentAdapter.setNewData(list);
                        statelayout.showEmptyView();
                        return;
                    }
                    reportCommentAdapter.setNewData(list);
                    statelayout.showContentView();
                }

                @Override
                public void onFail(String responseStr) {
                    super.onFail(responseStr);
                    // The error view's reload listener, set in initListView, retries through
                    // loadFirstData.
                    statelayout.showErrorView();
                }
            });
    }


    @Override
    public void onBackPressed() {
        // With the panel open, the first back press only hides it, and a second one leaves the
        // activity.
        if(rl_comment.getVisibility()==View.VISIBLE){
            rl_comment.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void delete(int id,int pos) {
        HttpHeper.get().toolService().delect_one(id,1).compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String s) {
                        LoadSuccessAndFailDialog.showSuccess(FootprintReportActivity.this, s);
                        // Removing from the data and calling notifyItemRemoved together keeps the
                        // rows after pos at their shifted positions.
                        reportCommentAdapter.getData().remove(pos);
                        reportCommentAdapter.notifyItemRemoved(pos);
                    }

                    @Override
                    public void onFail(String responseStr) {
                        super.onFail(responseStr);
                        LoadSuccessAndFailDialog.showFail(FootprintReportActivity.this, responseStr);
                    }
                });

    }

    @Override
    public void fabulous(ReportCommentModel.PraiseOneBean bean, int pos, int type) {
        ToolService service = HttpHeper.get().toolService();
        ReportCommentModel model = reportCommentAdapter.getData().get(pos);
        if (type == 1) {
            if (model.isLike()) {
                service.abrogateGiveALikeOne(model.getActivity_one_comment_id(),
                        1,model.getActivity_one_comment_id())
                        .compose(getThread()).compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>() {
                            @Override
                            public void onCallBackSuccess(String s) {
                                // The row is looked up again by pos when the response arrives, not
                                // through the model captured before the request.
                                reportCommentAdapter.getData().get(pos).setIs_dianzan(0);
                                reportCommentAdapter.getData().get(pos).setZanNum(reportCommentAdapter.getData().get(pos).getZanNum() - 1);
                                reportCommentAdapter.notifyItemChanged(pos);
                            }
                        });

            } else {
                service.giveALikeOne(model.getActivity_one_comment_id(),
                        1,model.getActivity_one_comment_id())
                        .compose(getThread()).compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>() {
                            @Override
                            public void onCallBackSuccess(String s) {
                                reportCommentAdapter.getData().get(pos).setIs_dianzan(1);
                                reportCommentAdapter.getData().get(pos).setZanNum(reportCommentAdapter.getData().get(pos).getZanNum() + 1);
                                reportCommentAdapter.notifyItemChanged(pos);
                            }

                        });

            }

        }
    }

    @Override
    public void comment(ReportCommentModel.PraiseOneBean bean, int pos, int type) {
        int userId = reportCommentAdapter.getData().get(pos).getUserId();
        String userName = reportCommentAdapter.getData().get(pos).getUserName();
        int activity_two_comment_id = -1;
        if (type == 2) {
            activity_two_comment_id = bean.getActivity_two_comment_id();
            userId = bean.getHuifurenId();
            userName = bean.getHuifurenName();
        }
        // Copies that never change are needed because the lambda below can capture only
        // effectively final locals.
        int finalUserId = userId;
        String finalUserName = userName;
        int finalActivity_two_comment_id = activity_two_comment_id;
        SendCommentDialog.creat(content -> HttpHeper.get().toolService()
                .addTwoComment(detailModel.getAll_class_report_id(),1,3,content, UserRequest.getInstance().getUser().getNickName()
                        ,reportCommentAdapter.getData().get(pos).getActivity_one_comment_id(),finalUserId, finalUserName, finalActivity_two_comment_id)
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<ReportCommentModel.PraiseOneBean>(true,this) {
                    @Override
                    public void onCallBackSuccess(ReportCommentModel.PraiseOneBean bean) {
                        // The returned reply is appended to the row's reply list, and
                        // notifyItemChanged(pos) rebinds that single row.
                        reportCommentAdapter.getData().get(pos).getPraiseOneBeanList().add(bean);
                        reportCommentAdapter.notifyItemChanged(pos);
                    }
                })).show(getSupportFragmentManager());
    }
}
