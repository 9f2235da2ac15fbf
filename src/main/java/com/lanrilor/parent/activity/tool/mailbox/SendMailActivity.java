/*
 * Drives the mail-writing screen: the user types up to 280 characters, optionally attaches one
 * image from the camera or a gallery picker, and picks one of two recipient rows, stored in
 * isBzrOrXz as 2 or 1. When the intent's tag equals DraftBoxActivity.tag, the screen loads the
 * saved mail for mailId and shows its text and first image. Submitting asks for confirmation and
 * hands content, photo path, recipient value and mailId to SendMailNextActivity. Leaving with text
 * typed outside draft mode offers to save a draft through commitMail, which uploads the photo
 * before posting the mail. Permission and activity results are passed on to both TakePictureUtils
 * and the permission dispatcher.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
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
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.mail.MailDetailModel;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.BaseFunctionCallBack;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.UpdataFileUtil;
import com.lanrilor.parent.util.picture.FileUtils;
import com.lanrilor.parent.util.picture.GlideEngine4;
import com.lanrilor.parent.util.picture.TakePictureUtils;
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.LinedEditText;
import com.lanrilor.parent.view.dialog.PopupDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@ActivityInfo(layout = R.layout.activity_send_mail)
@RuntimePermissions
public class SendMailActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.iv_xz)
    ImageView ivXz;
    @BindView(R.id.iv_bzr)
    ImageView ivBzr;
    @BindView(R.id.ll_xz)
    LinearLayout llXz;
    @BindView(R.id.ll_bzr)
    LinearLayout llBzr;
    @BindView(R.id.et_content)
    LinedEditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Local file path of the attached image; empty means no image, so commitMail uploads an empty
     * list. A draft image loaded in initData only updates ivAdd and leaves this field unchanged.
     */
    private String photo = "";
    /**
     * 2 when the ll_xz row is chosen and 1 for ll_bzr; it starts at 2 to match the preselection
     * made in init.
     */
    private int isBzrOrXz = 2;
    private TakePictureUtils takePictureUtils;
    /**
     * Compared with DraftBoxActivity.tag to switch draft mode on; draft mode affects loading, what
     * send forwards and back handling.
     */
    private String tag;
    /**
     * Falls back to 0 when the intent has no "id"; it is sent on as draftId and as the last
     * commitMail argument.
     */
    private int mailId;


    @Override
    protected void init() {
        tag = getIntent().getStringExtra("tag");
        mailId = getIntent().getIntExtra("id", 0);

        setTitle("信箱");
        setRightTitle("提交").setOnClickListener(v -> {
            send();
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter is refreshed on every change, e.g. 281 characters shows "281/280";
                // going past 280 only shows a toast and does not trim the text.
                tvNum.setText(s.toString().length() + "/280");
                if (s.toString().length() > 280) {
                    showToast("字数超出限制");
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Camera helper with compression and cropping off; it reports through the listener below
        // and needs the result forwarding in onActivityResult and onRequestPermissionsResult.
        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isCompressor(false)
                .isTailor(false)
                .creat();

        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful(File file) {
                // A camera shot replaces any earlier image, both in the stored path and in the
                // preview.
                photo = file.getPath();
                Glide.with(SendMailActivity.this)
                        .load(photo)
                        .error(R.color.colorEEE)
                        .placeholder(R.color.colorEEE)
                        .into(ivAdd);
            }

            @Override
            public void failed(int flag, List<String> permission) {
            }
        });

        // Sets the UI to the same recipient that the default isBzrOrXz value of 2 stands for.
        ivXz.setSelected(true);
        ivXz.setImageResource(R.mipmap.white_gou);
        name.setText(R.string.xiaozhang);

        if (DraftBoxActivity.tag.equals(tag)) {
            initData();
        }
    }

    /**
     * Loads the draft by mailId and fills in its text; of the returned image paths only index 0 is
     * shown, and a failed load shows the add icon instead.
     */
    private void initData() {
        HttpHeper.get().taskService()
                .getMailDetail(mailId)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<MailDetailModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(MailDetailModel model) {

                        etContent.setText(model.getContent());
                        // 只显示第一张图片

                        if (model.getImg_path() != null && model.getImg_path().size() > 0) {
                            Glide.with(SendMailActivity.this)
                                    .load(model.getImg_path().get(0))
                                    .error(R.mipmap.ic_add)
                                    .into(ivAdd);
                        }

                    }
                });
    }

    /**
     * The two rows act as one exclusive choice: each sets its own icon as selected with a check,
     * clears the other (resource 0 removes the image), updates the label and records 1 or 2;
     * iv_add opens the photo source dialog instead.
     */
    @OnClick({R.id.ll_xz, R.id.ll_bzr, R.id.iv_add})
    void onClickName(View v) {
        switch (v.getId()) {
            case R.id.ll_xz:
                ivXz.setSelected(true);
                ivXz.setImageResource(R.mipmap.white_gou);
                ivBzr.setSelected(false);
                ivBzr.setImageResource(0);
                name.setText(R.string.xiaozhang);
                isBzrOrXz = 2;
                break;
            case R.id.ll_bzr:
                ivXz.setSelected(false);
                ivXz.setImageResource(0);
                ivBzr.setSelected(true);
                ivBzr.setImageResource(R.mipmap.white_gou);
                name.setText(R.string.banzhuren);
                isBzrOrXz = 1;
                break;
            case R.id.iv_add:
                showPhotoDialog();
                break;
        }
    }


    /**
     * Blank text is rejected with a toast. Otherwise the text is read once, before the dialog
     * opens, and only confirming moves on; the tag is passed on only in draft mode, and
     * clearFinish closes this screen after the next one starts.
     */
    private void send() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入信的内容");
            return;
        }

        PopupDialog.create(this, null, "请确认填写信息是否无误?", "确定", v1 -> {

            Intent intent = new Intent(this, SendMailNextActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("photo", photo);
            intent.putExtra("isBzrOrXz", isBzrOrXz);
            intent.putExtra("draftId", mailId);
            if (DraftBoxActivity.tag.equals(tag)) {
                intent.putExtra("tag", tag);
            }

            startActivity(intent);
            overridePendingTransition(0, R.anim.mail_send_in);
            clearFinish();
        }, "取消", null, true, false, false).show();
    }

    /**
     * Taking a photo goes straight to the camera helper, while choosing one goes through the
     * dispatcher, which reaches onAgreePermission only once READ_EXTERNAL_STORAGE is held.
     */
    private void showPhotoDialog() {
        DialogProvider.getPhotoDialog(this, new DialogProvider.TakePicTypeListener() {
            @Override
            public void takePhoto() {
                takePictureUtils.getByCarema();
            }

            @Override
            public void chosePhoto() {
                SendMailActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(SendMailActivity.this);
            }
        });
    }

    /**
     * Opens the picker for a single image under request code 456, which onActivityResult checks
     * for.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onAgreePermission() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .captureStrategy(
                        new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
                .imageEngine(new GlideEngine4())
                .forResult(456);
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onDeniedPermission() {
        showToast("读取照片权限获取失败");
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both handlers get every result; the dispatcher acts only on its own request code.
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SendMailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);

        // Only a successful picker return is handled: the first URI is resolved to a file path for
        // upload, and the URI itself is shown in the preview.
        if (requestCode == 456 && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            photo = FileUtils.getPathByUri(this, uris.get(0));

            Glide.with(SendMailActivity.this)
                    .load(uris.get(0))
                    .centerCrop()
                    .into(ivAdd);
        }
    }

    @Override
    public void onBackPressed() {
        // Draft mode always leaves at once without offering to save.
        if (DraftBoxActivity.tag.equals(tag)) {
            super.onBackPressed();
            return;
        }

        if(!TextUtils.isEmpty(etContent.getText().toString())){
            // Confirm saves with is_draft 1 and closes only after the request succeeds; cancel
            // closes without saving.
            PopupDialog.create(this, null, "是否保存到草稿箱?", "确定", v -> {
                commitMail(1, new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess(String result) {
                        finish();
                    }
                });
            }, "取消", v -> {
                finish();
            }, true, false, false).show();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Uploads the zero or one stored photo, then in flatMap posts the mail with the first returned
     * URL, or "" when nothing was uploaded, together with the child id, content, is_draft,
     * recipient value, school id and mailId; -1 and 1 are passed as fixed values.
     */
    private void commitMail(int is_draft, CommonCallBack commonCallBack) {
        String content = etContent.getText().toString();
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(photo)) {
            strings.add(photo);
        }

        UpdataFileUtil.upLoadObservable("image", strings).flatMap(new BaseFunctionCallBack<List<String>, String>() {
            @Override
            public ObservableSource<CommonResult<String>> back(List<String> strings) {
                String imgUrl = "";
                if (strings.size() > 0) {
                    imgUrl = strings.get(0);
                }
                return HttpHeper.get().taskService().commitMail(
                        UserRequest.getInstance().getStudent().getChild().getId(),
                        content, is_draft,
                        imgUrl, -1, isBzrOrXz, 1,
                        UserRequest.getInstance().getStudent().getClassDetail().getSchoolId(),
                        mailId
                );
            }
        }).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(commonCallBack);
    }
}
