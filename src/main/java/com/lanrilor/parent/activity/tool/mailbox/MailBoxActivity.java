/*
 * Entry screen of the mailbox. It fetches the mailbox status once on create and again after any
 * return via onActivityResult, then sets the screen from it. The role decides between the inbox
 * entry and the compose box with a floating icon. The status decides whether unread badges and the
 * inbox entry show, and the draft count drives a badge and a one-time prompt to resume a draft.
 * Taps on the bound views open the inbox, compose, draft and sent screens.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.mail.MailMessageModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.LinedEditText;
import com.lanrilor.parent.view.dialog.PopupDialog;

@ActivityInfo(layout = R.layout.activity_mailbox_main)
public class MailBoxActivity extends BaseActivity {
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.et_toEdit)
    LinedEditText et_toEdit;
    @BindView(R.id.tv_draft_num)
    TextView tv_draft_num;
    @BindView(R.id.redPoint)
    TextView redPoint;
    @BindView(R.id.redPoint_big)
    CustomStateText redPoint_big;
    @BindView(R.id.ll_toLook)
    LinearLayout ll_toLook;
    /**
     * Created at most once by floatAnim and reused on later reloads, and cancelled in onDestroy.
     */
    private ObjectAnimator translationYAnim;

    /**
     * False until the first onActivityResult. While false, a nonzero draft count pops the
     * resume-draft prompt, so the prompt shows only on the first load.
     */
    boolean needTip;

    @Override
    protected void init() {
        setTitle("信箱");
        // Without focus the compose box cannot be typed into; a tap only routes through
        // onClickView to SendMailActivity.
        et_toEdit.setFocusable(false);//不获取焦点即可禁止编辑
        et_toEdit.setFocusableInTouchMode(false);
        initData();
    }

    private void initData() {
        HttpHeper.get().taskService().getIsNewBox()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<MailMessageModel>() {
                    @Override
                    public void onCallBackSuccess(MailMessageModel model) {
                        // A null model is treated as failure: it gets the same finish-on-confirm
                        // dialog as onFail, but with getErrorMsg as the text.
                        if (model == null) {
                            PopupDialog.create(MailBoxActivity.this, null,
                                    getErrorMsg(),
                                    "确定", v -> {
                                        finish();
                                    }, null, null, false,
                                    false, false).show();
                            return;
                        }
                        //开启邮箱，判断role来增加条件
                        if (model.getRole() == 2) {
                            ll_toLook.setVisibility(View.VISIBLE);
                            et_toEdit.setVisibility(View.GONE);
                            iv_ico.setVisibility(View.GONE);
                        } else {
                            iv_ico.setVisibility(View.VISIBLE);
                            floatAnim();
                        }
                        //判断信箱状态是否可以进入
                        if (model.getIsType() == 1) {
                            redPoint.setVisibility(View.VISIBLE);
                            redPoint_big.setVisibility(View.VISIBLE);
                            redPoint_big.setText(model.getUnread() + "");
                        } else {
                            redPoint.setVisibility(View.GONE);
                            redPoint_big.setVisibility(View.GONE);
                            //禁止
                            ll_toLook.setVisibility(View.GONE);
                        }
                        // Counts below 1, including negative values, hide the badge. For example,
                        // 3 drafts show "3", and on first load also the prompt.
                        if (model.getDraftsCount() < 1) {
                            tv_draft_num.setVisibility(View.GONE);
                        } else {
                            tv_draft_num.setText("" + model.getDraftsCount());
                            tv_draft_num.setVisibility(View.VISIBLE);
                            if (!needTip) {
                                PopupDialog.create(MailBoxActivity.this, null,
                                        "您有未发送的内容，\n是否继续编辑？",
                                        "暂时不", null, "继续编辑", v -> {
                                            startActivity(DraftBoxActivity.class, 0);
                                        }, true,
                                        true, false).show();
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        PopupDialog.create(MailBoxActivity.this, null,
                                msg,
                                "确定", v -> {
                                    finish();
                                }, null, null, false,
                                false, false).show();
                    }
                });
    }

    final void floatAnim() {
        if (this.translationYAnim == null) {
            // The keyframes -8, 8, -8 move the icon 8 px up, down through its rest place to 8 px
            // below, and back, once per 1500 ms. The loop never ends, and the first cycle waits
            // 1000 ms.
            this.translationYAnim = ObjectAnimator.ofFloat(iv_ico, "translationY", new float[]{-8.0F, 8.0F, -8.0F});
            this.translationYAnim.setDuration(1500L);
            this.translationYAnim.setRepeatCount(ObjectAnimator.INFINITE);
            this.translationYAnim.setStartDelay(1000L);
        }
        // A reload can call this again, so the animator is started only when it is not reported as
        // running.
        if (!this.translationYAnim.isRunning())
            this.translationYAnim.start();
    }

    /**
     * Cancel stops the infinite repeat before teardown, so the animator stops driving iv_ico once
     * the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Only a non-teacher role starts the endless animator.
        if (translationYAnim != null)
            translationYAnim.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.ll_toLook, R.id.et_toEdit, R.id.tv_isEnd, R.id.btn_title_bar_right, R.id.rl_draft_box
            , R.id.redPoint_big})
    void onClickView(View view) {
        switch (view.getId()) {
            // The title-bar button, the inbox row and the large badge all open the inbox.
            case R.id.btn_title_bar_right:
            case R.id.ll_toLook:
            case R.id.redPoint_big:
                //信箱
                startActivity(InBoxActivity.class, 0);
                break;
            case R.id.et_toEdit:
                startActivity(SendMailActivity.class, 0);
                break;
            case R.id.rl_draft_box:
                //草稿箱
                startActivity(DraftBoxActivity.class, 0);
                break;
            case R.id.tv_isEnd:
                //已发送
                startActivity(BeenSentMailActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result reloads the status, whatever the request or result code. Setting
        // needTip first keeps the draft prompt from showing again.
        needTip = true;
        initData();
    }
}
