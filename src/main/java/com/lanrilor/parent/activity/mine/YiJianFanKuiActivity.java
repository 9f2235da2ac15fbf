/*
 * Collects one feedback submission: the user picks one of four type views, fills in content and an
 * email, and taps the confirm view. That tap sends all of these, plus the current user's id,
 * through the user service. The type views act as a single-choice group tracked by nowPos and
 * suggestTyp, which onTypeClick always updates together and up reads.
 */
package com.lanrilor.parent.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.NumberEditText;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;

import java.util.List;

@ActivityInfo(layout = R.layout.yi_jian_fan_kui)
public class YiJianFanKuiActivity extends BaseActivity {

    @BindView(R.id.edit_content)
    NumberEditText editContent;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindViews({R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_type4})
    List<CustomStateText> typesView;

    /**
     * Index into typesView of the chosen type. -1 means nothing is chosen yet, and up rejects the
     * submission in that case.
     */
    int nowPos = -1;
    /**
     * Label sent as the suggestion type. It stays empty until onTypeClick sets it along with
     * nowPos.
     */
    private String suggestTyp = "";

    @Override
    protected void init() {
        setTitle("意见反馈");
    }

    @OnClick(R.id.tv_sure)
    void up() {
        // The checks run in the order type, content, email. The first one that fails shows its
        // toast and returns, so each tap shows at most one message.
        if (nowPos == -1) {
            showToast("请选择反馈类型");
            return;
        }
        String content = editContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈意见");
            return;
        }
        String email = editEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast("请输入邮箱");
            return;
        }
        // On success the response string is shown in a success dialog and the activity finishes.
        HttpHeper.get().userService().addYjfk(content, UserRequest.getInstance().getUser().getUserId(), suggestTyp, email)
                .compose(getThread())
                .compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(true, this) {
            @Override
            public void onCallBackSuccess(String json) {
                LoadSuccessAndFailDialog.showSuccess(YiJianFanKuiActivity.this, json);
                finish();
            }
        });
    }

    @OnClick({R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_type4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type1:
                onTypeClick(0, "账号问题");
                break;
            case R.id.tv_type2:
                onTypeClick(1, "功能BUG");
                break;
            case R.id.tv_type3:
                onTypeClick(2, "数据异常");
                break;
            case R.id.tv_type4:
                onTypeClick(3, "其他建议");
                break;
        }
    }


    /**
     * The parameter shadows the field, so this.nowPos is the old choice. Clicking the type that is
     * already chosen returns early, so a choice can be switched but never cleared. Otherwise the
     * old view is deselected and the new one is flipped on. Example: choosing 2 after 0 deselects
     * index 0, selects index 2 and stores that view's label.
     */
    void onTypeClick(int nowPos, String typeName) {
        if (this.nowPos == nowPos) {
            return;
        }
        if (this.nowPos != -1) {
            typesView.get(this.nowPos).setSelected(false);
        }
        typesView.get(nowPos).setSelected(!typesView.get(nowPos).isSelected());
        this.nowPos = nowPos;
        suggestTyp = typeName;
    }
}
