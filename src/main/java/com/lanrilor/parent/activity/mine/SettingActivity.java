/*
 * Settings screen that shows the signed-in user's name and turns taps on its rows into navigation
 * to the phone, password, about and feedback screens, or into logging out.
 */
package com.lanrilor.parent.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;

@ActivityInfo(layout = R.layout.activity_mine_setting)
public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void init() {
        setTitle("设置");
        // The name is read from the UserRequest singleton, so a user must already be stored there
        // before this screen opens.
        tvName.setText(UserRequest.getInstance().getUser().getCnname());
    }

    @OnClick({R.id.layout_phone, R.id.layout_password, R.id.layout_about, R.id.layout_fankui, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        // One handler serves all five ids listed in @OnClick; an id outside the switch does
        // nothing.
        switch (view.getId()) {
            case R.id.layout_phone:
                startActivity(ChangePhoneActivity.class);
                break;
            case R.id.layout_password:
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.layout_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.layout_fankui:
                startActivity(YiJianFanKuiActivity.class);
                break;
            case R.id.tv_exit_login:
                UserRequest.getInstance().exitLogon();
                break;
        }
    }
}
