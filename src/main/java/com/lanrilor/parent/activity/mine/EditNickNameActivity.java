/*
 * Lets the user change their nickname. init() fills an edit box with the nickname cached on the
 * UserRequest user, shows a live count against a ten-character limit, and turns the right title
 * button into a save action. Saving sends the text to the user service. Only on success does it
 * write the text into the cached user, persist it through upDataUser(), show a success dialog and
 * close the screen.
 */
package com.lanrilor.parent.activity.mine;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.StringUtils;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;

@ActivityInfo(layout = R.layout.activity_edit_nickname)
public class EditNickNameActivity extends BaseActivity {

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.editText_content)
    EditText editTextContent;

    @Override
    protected void init() {
        //设置标题和右边文本
        setTitle("昵称");
        ExtButton tv = setRightTitle("保存");
        //获取当前昵称
        String content = UserRequest.getInstance().getUser().getNickName();
        // A user without a nickname starts from an empty box and a 0/10 counter instead of failing
        // on length().
        if (content == null) content = "";
        editTextContent.setText(content);
        tip.setText(content.length() + "/10");
        // Places the cursor after the existing text, so for "Tom" it sits at position 3 and the
        // counter reads 3/10.
        editTextContent.setSelection(editTextContent.getText().length());
        editTextContent.setMaxLines(1);
        // The filter caps input at ten characters, counted as Java chars.
        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
        editTextContent.setFilters(filters);
        editTextContent.setHint("请输入你的昵称");
        //监听editTextContent内容变化
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses StringUtils.calculateWeiboLength rather than the char count
                // that the filter limits; the toast appears only when that measure passes 10.
                tip.setText(StringUtils.calculateWeiboLength(s) + "/10");
                if (StringUtils.calculateWeiboLength(s) > 10) {
                    showToast("字数超出限制");
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //监听右边端文本点击
        tv.setOnClickListener(v -> {

            // The text is read once at click time and captured as final, so the value later
            // written to the cached user is exactly the one that was sent.
            final String s = editTextContent.getText().toString();
            // An empty box sends nothing and gives no feedback.
            if (TextUtils.isEmpty(s)) return;
            HttpHeper.get().userService().updateNickName(UserRequest.getInstance().getUser().getUserId(), s).
                    compose(EditNickNameActivity.this.getThread()).
                    compose(bindToLifecycle()).
                    subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String msg) {
                            // Only the success path is overridden, so on failure just
                            // CommonCallBack's own handling runs and the cached user is left
                            // unchanged.
                            UserRequest.getInstance().getUser().setNickName(s);
                            UserRequest.getInstance().upDataUser();
                            LoadSuccessAndFailDialog.showSuccess(EditNickNameActivity.this, msg);
                            clearFinish();
                        }
                    });
        });
    }
}
