/*
 * Reads three password boxes when 保存 in the title bar is tapped, checks them on the device, and
 * only then sends the user id with the old and new password to the user service. The request runs
 * on an I/O thread, answers on the main thread and ends with the screen's lifecycle. On success
 * the server's message shows in a success dialog and the screen closes after the delay of
 * clearFinish.
 */
package com.lanrilor.parent.activity.mine;

import android.text.TextUtils;
import android.widget.EditText;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;

/**
 * 修改密码: the new password must be typed twice alike; settings/updatePsd checks the old one, and
 * a refusal shows the server's message (CommonCallBack.onFail).
 */
@ActivityInfo(layout = R.layout.activity_change_password)
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void init() {
        setTitle("修改密码");
        EditText etOld = findViewById(R.id.et_old_password);
        EditText etNew = findViewById(R.id.et_new_password);
        EditText etConfirm = findViewById(R.id.et_confirm_password);
        // The boxes are read at each tap, not at init, so edits between taps count. Nothing is
        // trimmed, so spaces are part of a password.
        setRightTitle("保存").setOnClickListener(v -> {
            String oldPsd = etOld.getText().toString();
            String newPsd = etNew.getText().toString();
            if (TextUtils.isEmpty(oldPsd)) {
                showToast("请输入原密码");
                return;
            }
            if (TextUtils.isEmpty(newPsd)) {
                showToast("请输入新密码");
                return;
            }
            // Example: new "1234" and confirm "1234 " differ by the trailing space, so the toast
            // shows and no request is sent.
            if (!newPsd.equals(etConfirm.getText().toString())) {
                showToast("两次输入的新密码不一致");
                return;
            }
            HttpHeper.get().userService().updatePz(UserRequest.getInstance().getUser().getUserId(), oldPsd, newPsd)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>(true, this) {
                        @Override
                        public void onCallBackSuccess(String msg) {
                            LoadSuccessAndFailDialog.showSuccess(ChangePasswordActivity.this, msg);
                            clearFinish();
                        }
                    });
        });
    }
}
