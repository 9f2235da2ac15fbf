/*
 * Login screen that checks the phone and password fields, sends them to the user service and, on
 * code "10000", remembers the phone in private preferences before opening MainActivity. At start,
 * init restores the saved phone list from the "mylist" preferences into two lists: one of plain
 * strings that is written back, and one of LoginPhoneModel entries shown by the account drop-down.
 * It also preselects the entry whose phone equals the stored username. init must run before any
 * click, because it creates the preferences editor that login writes with and the pop-up that
 * initListener wires up.
 */
package com.lanrilor.parent.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.LoginPhoneModel;
import com.lanrilor.parent.model.UserEntity;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.net.service.UserService;
import com.lanrilor.parent.util.ListUtils;
import com.lanrilor.parent.util.bar.StatusBarUtil;
import com.lanrilor.parent.view.ChangeAccountPop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_wrong_phone)
    TextView wrongPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_wrong_pwd)
    TextView wrongPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.iv_select_num)
    ImageView iv_select_num;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;


    /**
     * Drop-down of remembered phones, built in init from msgList and list, so it stays null until
     * init has run.
     */
    private ChangeAccountPop changeAccountPop;

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Preferences store "mylist" and its editor; both are set in init, and login reuses the editor
     * to save the phone list.
     */
    SharedPreferences sp;
    SharedPreferences.Editor edit;

    @Override
    protected void init() {
        //将状态栏改成透明
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        sp = getSharedPreferences("mylist", Context.MODE_PRIVATE);
        edit = sp.edit();
        // The phone list is kept as one serialized string under "mylistStr"; an empty or absent
        // value means nothing was saved, and then the drop-down arrow is hidden.
        String mylistStr = sp.getString("mylistStr", "");


        if (!TextUtils.isEmpty(mylistStr)) {
            try {
                // If decoding throws, the exception is only printed and both lists keep their
                // initial empty contents, so the screen still opens.
                list = ListUtils.String2SceneList(mylistStr);
                for (int i = 0; i < list.size(); i++) {
                    msgList.add(new LoginPhoneModel(list.get(i), false));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            iv_select_num.setVisibility(View.INVISIBLE);
        }

        // A stored username fills the phone field and marks every drop-down entry with the same
        // phone as selected; an absent value reads as "" and leaves the field blank.
        if (!sp.getString("username", "").equals("")) {
            etPhone.setText(sp.getString("username", ""));
            for (int i = 0; i < msgList.size(); i++) {
                if (msgList.get(i).getPhone().equals(sp.getString("username", ""))) {
                    msgList.get(i).setSelected(true);
                }
            }
        }


        // Created after the lists are filled so the pop-up receives the restored entries;
        // initListener needs it to exist.
        changeAccountPop = new ChangeAccountPop(this, msgList,list);
        initListener();
    }

    /**
     * msgList holds a display entry per phone and list holds the same phones as strings for
     * saving; login adds to list only when the phone is absent, but adds to msgList each time.
     */
    private List<LoginPhoneModel> msgList = new ArrayList<LoginPhoneModel>();
    private List<String> list = new ArrayList<>();

    private void initListener() {


        // 切换账号
        iv_select_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Opens the drop-down with an offset of 10 below the phone row and flips the
                 // arrow icon up; the dismiss listener flips it back.
                 changeAccountPop.showAsDropDown(rl_phone, 0, 10);
                iv_select_num.setBackgroundResource(R.mipmap.ic_up);
            }
        });
        // 切换账号
        changeAccountPop.setOnItemClickListener(new ChangeAccountPop.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking an entry copies only its phone into the field; the password field is
                // left as typed.
                etPhone.setText(msgList.get(position).getPhone());
                changeAccountPop.dismiss();
            }
        });
        // 切换账号 取消
        changeAccountPop.setOnDismissListener(new ChangeAccountPop.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_select_num.setBackgroundResource(R.mipmap.ic_down);
                changeAccountPop.dismiss();
                // Resets the window alpha to 1 so the activity shows at full opacity once the
                // pop-up closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    @OnClick(R.id.tv_login)
    void login() {
        // Empty phone or password stops with a toast before any request is made; only emptiness is
        // checked, not format.
        if (etPhone.getText().toString().isEmpty()) {
            showToast("请输入账号");
            return;
        }

        if (etPwd.getText().toString().isEmpty()) {
            showToast("请输入密码");
            return;
        }

        // Sends phone, password and the constant 2 to userLogin; getThread sets the threading, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        HttpHeper.get().create(UserService.class).userLogin(etPhone.getText().toString(), etPwd.getText().toString(), 2)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>(true, this) {

                    // Left empty; this subscriber handles the whole result in onNext below.
                    @Override
                    public void onCallBackSuccess(UserEntity info) {

                    }

                    @Override
                    public void onNext(CommonResult<UserEntity> result) {

                        // Dispatches on the server's code string: only "10000" proceeds, and every
                        // other code, listed or not, just shows the server's message.
                        switch (result.getErrorCode()) {
                            case "10000": {
                                // Adds the phone if it is new, then writes the whole list back; a
                                // serialization IOException is only printed and login still goes
                                // on.
                                if ((!list.contains(etPhone.getText().toString()))) {
                                    list.add(etPhone.getText().toString());
                                }
                                try {
                                    String scene_list = ListUtils.SceneList2String(list);
                                    edit.putString("mylistStr", scene_list);
                                    // commit writes synchronously, so the list is stored before
                                    // this activity finishes below.
                                    edit.commit();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                msgList.add(new LoginPhoneModel(etPhone.getText().toString(), false));


                                // Stores the returned user globally, then replaces this screen
                                // with MainActivity, whose init sends the user back here when
                                // UserRequest reports no login.
                                UserRequest.getInstance().setUser(result.getData());
                                startActivity(MainActivity.class);
                                finish();
                            }
                            break;
                            case "0011":
                                showToast(result.getErrorMsg());
                                break;
                            case "0012":
                                showToast(result.getErrorMsg());
                                break;
                            case "0013":
                                showToast(result.getErrorMsg());
                                break;
                            case "0014":
                                showToast(result.getErrorMsg());
                                break;
                            default:
                                showToast(result.getErrorMsg());
                                break;
                        }
                    }
                });
    }

}
