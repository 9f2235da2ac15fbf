/*
 * Shows the details of one course passed in through the intent and lets the parent sign the child
 * up or cancel. init reads the course bean and a countdown length from the intent, fills the
 * static fields, then calls getStatus. getStatus asks the server for the child's status on this
 * course and shows the action views for codes 1 to 4. The signup and cancel handlers send their
 * requests and close the screen on success. Every request uses the child id from UserRequest and
 * the course's entry id and type from the bean.
 */
package com.lanrilor.parent.activity.tool.select;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.select.ClassListDetailModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.TimeUtils;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;

import java.text.ParseException;

/**
 * 课程详情介绍
 */
@ActivityInfo(layout = R.layout.activity_select_class_info)
public class SelectClassInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ibtn_title_bar_left)
    ImageButton ibtnTitleBarLeft;
    @BindView(R.id.btn_title_bar_right)
    ExtButton btnTitleBarRight;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_up)
    CustomStateText tvUp;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_up_false)
    CustomStateText tvUpFalse;
    @BindView(R.id.tv_up_cancle)
    CustomStateText tvUpCancle;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    /**
     * Course bean from the "info" extra; every request reads its entry id and type, and type must
     * be a numeric string wherever it goes through Integer.valueOf.
     */
    private ClassListDetailModel.JzSelectSubBeansBean data;

    @Override
    protected void init() {
        setTitle("选课走班");
        data = (ClassListDetailModel.JzSelectSubBeansBean) getIntent().getSerializableExtra("info");
        // Defaults to 0 when the caller passes no "startTime"; used only as the countdown length
        // for status 2.
        startTime = getIntent().getLongExtra("startTime", 0);

        // Without a course bean nothing is displayed and getStatus is never called, so no action
        // view is revealed by this screen.
        if (data == null) {
            return;
        }

        Glide.with(this)
                .load(data.getSub_img())
                .placeholder(R.color.colorEEE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.color.colorEEE)
                .dontAnimate()
                .into(ivBg);

        tvName.setText(data.getSub_name());
        // Shows getYixuanNum and getAddNum joined by a slash, e.g. 12 and 30 read "12/30".
        tvNum.setText(data.getYixuanNum() + "/" + data.getAddNum());
        tvTeacherName.setText(data.getTeacherName());
        tvAddress.setText(data.getAddress());
        tvInfo.setText(data.getJianjie());
        try {
            // The end time is a numeric string turned into a long and formatted as year.month.day;
            // a ParseException is only logged, leaving tvTime with its layout text.
            tvTime.setText("截至" + TimeUtils.longToString(Long.valueOf(data.getEndTime()), "yyyy.MM.dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        getStatus();
    }

    /**
     * Declared after init but set there before getStatus reads it.
     */
    long startTime;

    /**
     * Each call first hides all five action views, so a repeated call from the countdown end
     * leaves no stale button showing. It then reveals those for the returned code; any code other
     * than 1 to 4 leaves them all hidden.
     */
    final void getStatus() {
        HttpHeper.get().toolService().patriarchCouresDetails(Integer.valueOf(data.getType()), data.getMy_course_entry_id(), UserRequest.getInstance().getStudent().getChild().getId())
                .compose(this.getThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<Integer>(true, this) {
                    @Override
                    public void onCallBackSuccess(Integer data) {
                        /**
                         1：取消选课 下面 只有取消
                         2：显示 报名倒计时
                         3：选课失败 上面 没有取消按钮
                         4：报名 下面 只有报名
                         */
                        tvUpCancle.setVisibility(View.GONE);
                        llTime.setVisibility(View.GONE);
                        tvUpFalse.setVisibility(View.GONE);
                        tvUp.setVisibility(View.GONE);
                        iv_close.setVisibility(View.GONE);
                        switch (data) {
                            case 1:
                                tvUpCancle.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                llTime.setVisibility(View.VISIBLE);
                                // Counts down from the intent's startTime; when it ends, getStatus
                                // runs again and the new status decides what replaces the timer.
                                countdownView.start(startTime);
                                countdownView.setOnCountdownEndListener(
                                        new CountdownView.OnCountdownEndListener() {
                                            @Override
                                            public void onEnd(CountdownView cv) {
                                                getStatus();
                                            }
                                        }
                                );
                                break;
                            case 3:
                                // Status 3 shows the failure text with the close icon and neither
                                // the signup nor the cancel action.
                                tvUpFalse.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                tvUp.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    @OnClick(R.id.tv_up)
    public void onViewClicked() {
        if (data == null) {
            return;
        }

        // Inside the callbacks below, data is the response string, shadowing the course field. The
        // last argument is always 1 for this signup request.
        HttpHeper.get().toolService().upSelectClass(data.getMy_course_entry_id(), UserRequest.getInstance().getStudent().getChild().getId(), Integer.valueOf(data.getType()), 1)
                .compose(this.getThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess(String data) {
                        // An empty success body is treated as an error and toasted via
                        // getErrorMsg; only a non-empty message counts as a completed signup.
                        if (TextUtils.isEmpty(data)) {
                            showToast(getErrorMsg());
                        } else {
                            // The dialog shows the server's message before clearFinish closes this
                            // screen.
                            LoadSuccessAndFailDialog.showSuccess(SelectClassInfoActivity.this, data);
                            //清除该界面
                            clearFinish();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }


    @OnClick(R.id.tv_up_cancle)
    void cancleSelect() {
        // Relies on data being set: getStatus code 1 is what makes the cancel button visible, and
        // init reaches getStatus only with a non-null bean. Type is passed as the raw string here,
        // unlike in the signup request.
        HttpHeper.get().toolService()
                .cancelXK(data.getMy_course_entry_id(), UserRequest.getInstance().getStudent().getChild().getId(), data.getType())
                .compose(this.getThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String data) {
                        LoadSuccessAndFailDialog.showSuccess(SelectClassInfoActivity.this, data);
                        clearFinish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }


}
