/*
 * Shows one mail's details and lets the user send a reply to it. init reads the mail id and a tag
 * from the launching Intent, hides the reply button for sent mail, then loads the mail over the
 * network and fills the header, body and first image. toReply is a two-step action: the first call
 * swaps the read-only body for the reply editor, and a later call confirms and posts the reply
 * through commitMail. picStr is the first image URL from the loaded mail; lookBigPic opens it
 * full-screen and does nothing until it is set.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.other.LookPicActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.mail.MailDetailModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.LinedEditText;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.lanrilor.parent.view.dialog.PopupDialog;

import java.util.ArrayList;

@ActivityInfo(layout = R.layout.activity_mail_in_box_detail)
public class InBoxDetailActivity extends BaseActivity {
    /**
     * Mail id taken from the "id" extra; it is 0 when the extra is missing, and initData then
     * makes no request.
     */
    private int mailId;
    private String tag;
    private String picStr;
    /**
     * Reply step: 0 means the mail is being read, 1 means the reply editor is shown and the next
     * toReply call sends.
     */
    private int editState = 0;


    @BindView(R.id.et_content)
    LinedEditText et_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.ll_view_2)
    LinearLayout ll_view_2;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.top_name)
    TextView top_name;
    @BindView(R.id.top_date)
    TextView top_date;
    @BindView(R.id.top_class)
    TextView top_class;
    @BindView(R.id.top_content)
    TextView top_content;
    @BindView(R.id.bottom_name)
    TextView bottom_name;
    @BindView(R.id.bottom_content)
    LinedEditText bottom_content;
    @BindView(R.id.bottom_num)
    TextView bottom_num;

    @Override
    protected void init() {
        // Both extras are read before initData, because the request and the visibility of the
        // reply button depend on them.
        mailId = getIntent().getIntExtra("id", 0);
        tag = getIntent().getStringExtra("tag");
        setTitle("信箱");
        ExtButton btn_title_bar_right = setRightTitle("回复");
        btn_title_bar_right.setOnClickListener(view -> toReply());
        // BeenSentMailActivity.tag is the receiver of equals, so a null tag from the Intent leaves
        // the button visible rather than throwing.
        if (BeenSentMailActivity.tag.equals(tag))
            btn_title_bar_right.setVisibility(View.GONE);
        initData();
        initView();
        initView2();
    }

    private void initData() {
        if (mailId == 0) return;
        // The callback is built with (true, this) here, unlike the no-argument callback in
        // commitMail; it fills the views only on success.
        HttpHeper.get().taskService().getMailDetail(mailId)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<MailDetailModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(MailDetailModel model) {
                        // The body shows the title, a newline, two spaces and the content, e.g.
                        // title "Hi" and content "ok" give "Hi\n  ok".
                        et_content.setText(model.getTitle() + "\n  " + model.getContent());
                        top_name.setText("发件人：" + model.getAddressor_name());
                        top_date.setText("发件时间：" + model.getSendTime());
                        top_class.setText("所在班级：" + model.getClassName());
                        top_content.setText("  " + model.getContent());
                        bottom_name.setText("致" + model.getAddressor_name() + "：");
                        // Only the first image path is used, and the same URL goes to both image
                        // views. With no paths, picStr stays null, so taps on the hidden images
                        // open nothing.
                        if (model.getImg_path() != null && model.getImg_path().size() > 0) {
                            picStr = model.getImg_path().get(0);
                            Glide.with(InBoxDetailActivity.this).load(model.getImg_path().get(0))
                                    .error(R.mipmap.ic_add).into(iv_add);
                            Glide.with(InBoxDetailActivity.this).load(model.getImg_path().get(0))
                                    .error(R.mipmap.ic_add).into(img);
                        } else {
                            iv_add.setVisibility(View.GONE);
                            img.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    private void initView() {
        // Turning off focus in both normal and touch mode makes the lined body read-only while
        // keeping its look.
        et_content.setFocusable(false);//不获取焦点即可禁止编辑
        et_content.setFocusableInTouchMode(false);
    }

    private void initView2() {
        /**
         *  监听文本输入变化，最多280字
         */
        bottom_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The counter counts UTF-16 chars of the whole text, e.g. 281 chars show "281/280"
                // plus the toast. The watcher only reports this and never trims the text.
                bottom_num.setText(s.toString().length() + "/" + 280);
                if (s.toString().length() > 280) {
                    showToast("字数超出限制");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void toReply() {
        // Opening the editor hides the mail body and the small image and shows ll_view_2. The
        // state moves to 1, so the send branch runs on the next call.
        if (editState == 0) {
            setRightTitle("发送");
            editState = 1;
            ll_content.setVisibility(View.GONE);
            iv_add.setVisibility(View.GONE);
            ll_view_2.setVisibility(View.VISIBLE);
        } else if (editState == 1) {
            String reply = bottom_content.getText().toString();
            // An empty reply is stopped with a toast before the confirm dialog is shown.
            if (TextUtils.isEmpty(reply)) {
                showToast("请输入回复信息");
                return;
            }
            PopupDialog.create(this, null,
                    "请确认填写信息是否无误?",
                    "确定", v -> {
                        // Nothing is sent until the user presses the confirm button of the dialog.
                        // Cancel just closes it and leaves the text in the editor.
                        commitMail(reply);
                    }, "取消", null, true,
                    false, false).show();
        }
    }

    /**
     * 发邮件
     */
    private void commitMail(String reply) {
        // The child id and school id come from the UserRequest singleton's current student. The
        // remaining arguments are fixed literals plus mailId, which links the reply to this mail.
        HttpHeper.get().taskService().commitMail(UserRequest.getInstance().getStudent().getChild().getId(),
                reply, 2, "", mailId, 0, 2, UserRequest.getInstance().getStudent().getClassDetail().getSchoolId(), 0)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String s) {
                        // The success dialog shows the string the server returns, and clearFinish
                        // then runs.
                        LoadSuccessAndFailDialog.showSuccess(InBoxDetailActivity.this, s);
                        clearFinish();
                    }
                });
    }

    @OnClick({R.id.iv_add, R.id.img})
    void lookBigPic() {
        // Nothing happens until initData has stored an image URL. The viewer gets a one-item list
        // and starts at index 0.
        if (TextUtils.isEmpty(picStr)) return;
        ArrayList<String> listUrl = new ArrayList<>();
        listUrl.add(picStr);
        Intent intent = new Intent(this, LookPicActivity.class);
        intent.putExtra("startPos", 0);
        intent.putStringArrayListExtra("imgUrls", listUrl);
        startActivity(intent);
    }
}
