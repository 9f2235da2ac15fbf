/*
 * Reads the number when 保存 is tapped and sends it with the logged-in user's id to the user
 * service. On success it shows the server's message and closes the screen after clearFinish's
 * delay. The request runs off the main thread and ends with the screen's lifecycle.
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
 * 修改手机号: sends the new number to settings/updateTel and closes after the server's message.
 */
@ActivityInfo(layout = R.layout.activity_change_phone)
public class ChangePhoneActivity extends BaseActivity {

    @Override
    protected void init() {
        setTitle("修改手机号");
        EditText etPhone = findViewById(R.id.et_phone);
        setRightTitle("保存").setOnClickListener(v -> {
            // Trimmed before the check, so a box of only spaces counts as empty. No format is
            // checked here, so any other text goes to the server.
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            HttpHeper.get().userService().updatePhone(UserRequest.getInstance().getUser().getUserId(), phone)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>(true, this) {
                        @Override
                        public void onCallBackSuccess(String msg) {
                            LoadSuccessAndFailDialog.showSuccess(ChangePhoneActivity.this, msg);
                            clearFinish();
                        }
                    });
        });
    }
}
