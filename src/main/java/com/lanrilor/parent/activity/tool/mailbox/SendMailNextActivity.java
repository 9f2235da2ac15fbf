/*
 * Plays a letter-folding animation when the screen opens, then lets the user send the letter
 * passed in through the intent, or, on back press, offers to save it as a draft. init reads the
 * intent extras and starts two animations: an endlessly bobbing icon, and a two-step fold that
 * ends by showing the clickable iv_letter_after. Tapping that view calls commitMail with 2. On
 * success it sets isSend, disables the view and runs translantionY, which shrinks the letter
 * upward and reveals ll_send. commitMail first uploads the optional photo, then posts the mail
 * with the uploaded path, along with the is_anonymity value set by the ll_tip toggle.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.BaseFunctionCallBack;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.DisplayUtil;
import com.lanrilor.parent.util.UpdataFileUtil;
import com.lanrilor.parent.view.dialog.PopupDialog;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_send_mail_next)
public class SendMailNextActivity extends BaseActivity {

    @BindView(R.id.rl_letter)
    RelativeLayout rl_letter;
    @BindView(R.id.iv_letter)
    ImageView ivLetter;
    @BindView(R.id.iv_letter_top)
    ImageView iv_letter_top;
    @BindView(R.id.iv_letter_bottom)
    ImageView iv_letter_bottom;
    @BindView(R.id.iv_letter_after)
    ImageView iv_letter_after;
    @BindView(R.id.iv_ico)
    ImageView iv_ico;

    /**
     * content and photo come from the intent; photo, when non-empty, is uploaded before the mail
     * is posted.
     */
    private String content, photo;
    private String tag;
    /**
     * Set only after a successful send; once true, back press closes the screen without offering
     * to save a draft.
     */
    private boolean isSend;
    /**
     * Defaults to 0 when the intent has no "draftId"; it is sent unchanged with every commit,
     * whether draft or send.
     */
    private int draftId;
    /**
     * Kept in a field so onDestroy can cancel the infinitely repeating bob.
     */
    private ObjectAnimator objectAnimator;

    @Override
    protected void init() {
        setTitle("信箱");
        // Extras are read before the animations start; isBzrOrXz falls back to 2, the same as its
        // field initialiser.
        draftId = getIntent().getIntExtra("draftId", 0);
        isBzrOrXz = getIntent().getIntExtra("isBzrOrXz", 2);
        content = getIntent().getStringExtra("content");
        photo = getIntent().getStringExtra("photo");
        tag = getIntent().getStringExtra("tag");
        floatAnim();
        scaleAnim();
    }

    private void floatAnim() {
        // Bobs the icon between -8 and +8 px on a 1.5 s cycle, until onDestroy, after a 1 s delay.
        objectAnimator = ObjectAnimator.ofFloat(iv_ico, "translationY", -8f, 8, -8f);
        objectAnimator.setDuration(1500);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setStartDelay(1000);
        objectAnimator.start();
    }

    private void scaleAnim() {
        // The top flap rotates from 0 to 90 degrees around its left edge, with pivot Y 87 dp down,
        // so over 900 ms it folds until edge-on and vanishes.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(iv_letter_top, "rotationX", 0, 90);
        iv_letter_top.setPivotX(0f);
        iv_letter_top.setPivotY(DisplayUtil.dip2px(this, 87));
        objectAnimator1.setDuration(900);

        // The bottom flap pivots on its top-left corner and turns from -90 (edge-on) back to 0
        // over 700 ms, so it seems to unfold where the top flap left off.
        iv_letter_bottom.setPivotY(0);
        iv_letter_bottom.setPivotX(0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(iv_letter_bottom, "rotationX", -90, 0);
        objectAnimator2.setDuration(700);

        AnimatorSet animatorSet = new AnimatorSet();
        objectAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The top flap is swapped for the bottom one only after the fold ends, so the next
                // animator in the sequential set has a visible target.
                iv_letter_top.setVisibility(View.GONE);
                iv_letter_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End state: the base letter and bottom flap are hidden, and only iv_letter_after,
                // the clickable letter, remains.
                ivLetter.setVisibility(View.GONE);
                iv_letter_bottom.setVisibility(View.GONE);
                iv_letter_after.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The two folds run one after the other after a 1 s delay, about 2.6 s in all from start:
        // 1000 + 900 + 700 ms.
        animatorSet.playSequentially(objectAnimator1, objectAnimator2);
        animatorSet.setStartDelay(1000);
        animatorSet.start();
    }

    private void translantionY() {
        // The letter rises 330 dp while both axes scale from 1 to 0 over 1.5 s; at density 3, for
        // example, that is 990 px upward.
        int value = DisplayUtil.dip2px(this, 330);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_letter_after, "translationY", 0, -value);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv_letter_after, "scaleY", 1f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv_letter_after, "scaleX", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The letter area is hidden and the confirmation shown only when the fly-away
                // ends.
                rl_letter.setVisibility(View.GONE);
                ll_send.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playTogether(objectAnimator, scaleY, scaleX);
        animatorSet.setDuration(1500);
        animatorSet.start();

    }

    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    /**
     * Both default to 2; is_anonymity becomes 1 while the tip box is checked and returns to 2 when
     * it is unchecked.
     */
    private int isBzrOrXz = 2;
    private int is_anonymity = 2;
    @OnClick({R.id.iv_letter_after, R.id.ll_tip})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_letter_after:
                //send mail
                commitMail(2, new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess(String str) {
                        isSend = true;
                        // Disabling the view and hiding the anonymity toggle prevent a second
                        // send, or a changed choice, during the fly-away.
                        iv_letter_after.setEnabled(false);
                        ll_tip.setVisibility(View.GONE);
                        translantionY();
                    }
                });
                break;
            case R.id.ll_tip:
                // The selected state serves as the checkbox state, and the checkmark image and
                // is_anonymity are kept in step with it.
                if(ivTip.isSelected()) {
                    ivTip.setSelected(false);
                    ivTip.setImageResource(0);
                    is_anonymity = 2;
                } else {
                    ivTip.setSelected(true);
                    ivTip.setImageResource(R.mipmap.white_gou);
                    is_anonymity = 1;
                }
                break;
        }
    }

    //is_draft：存草稿箱1，发送信件2
    private void commitMail(int is_draft, CommonCallBack callBack) {
        // The list is empty when no photo was given, yet the upload observable still runs. back
        // then gets a list whose first item, if there is one, becomes the photo field; otherwise
        // the field is an empty string.
        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(photo))
            list.add(photo);
        UpdataFileUtil.upLoadObservable("image",list).flatMap(new BaseFunctionCallBack<List<String>, String>() {
            @Override
            public ObservableSource<CommonResult<String>> back(List<String> list) {
                String photoStr = "";
                if(list.size() > 0)
                    photoStr = list.get(0);
                // Student id and school id come from the current user; -1 and the fields read in
                // init are passed as they stand.
                return HttpHeper.get().taskService().commitMail(UserRequest.getInstance().getStudent().getChild().getId(),
                        content,is_draft,photoStr, -1, isBzrOrXz, is_anonymity,
                        UserRequest.getInstance().getStudent().getClassDetail().getSchoolId(), draftId);
            }
        }).compose(getThread()).compose(bindToLifecycle()).subscribe(callBack);
    }

    @Override
    protected void onDestroy() {
        // objectAnimator is assigned in init through floatAnim, so it is non-null here as long as
        // init ran.
        objectAnimator.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press has three cases: already sent, opened from the draft box (tag equals
        // DraftBoxActivity.tag), or otherwise ask whether to save.
        if(isSend)
            super.onBackPressed();
        else {
            // A null tag makes equals return false, so that screen goes on to the dialog.
            if(DraftBoxActivity.tag.equals(this.tag)) {
                super.onBackPressed();
            } else {
                // Confirm saves with is_draft 1 and finishes only once the save succeeds; cancel
                // finishes without saving.
                PopupDialog popupDialog = PopupDialog.create(this, null, "是否保存到草稿箱?", "确定",
                        view -> commitMail(1, new CommonCallBack<String>(true, this) {
                            @Override
                            public void onCallBackSuccess(String str) {
                                finish();
                            }
                        }), "取消", view -> finish(),true,false,false);
                popupDialog.show();
            }
        }
    }
}
