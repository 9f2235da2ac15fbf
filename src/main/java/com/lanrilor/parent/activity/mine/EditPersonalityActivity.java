/*
 * Lets the user edit a personal signature, reusing the nickname screen's layout. init() shows the
 * current text passed in the intent with a count out of 30, limits input to 30 chars over at most
 * three lines, and opens the soft keyboard on the box. Saving sends the text to the user service.
 * On success it updates the cached user's signature, persists it through upDataUser(), shows a
 * success dialog and closes the screen.
 */
package com.lanrilor.parent.activity.mine;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;

@ActivityInfo(layout = R.layout.activity_edit_nickname)
public class EditPersonalityActivity extends BaseActivity {

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.editText_content)
    EditText editTextContent;

    @Override
    protected void init() {
        //设置标题和右边文本
        setTitle("个性签名");
        ExtButton tv = setRightTitle("保存");
        //获取文本内容
        String content = getIntent().getStringExtra("personalized");
        // The caller must put the current signature under "personalized"; its length is read right
        // away for the counter, so it must not be null.
        editTextContent.setText(content);
        //设置文本的提示字数
        tip.setText(content.length() + "/30");
        // The cursor goes after the existing text; a 12-char signature gives position 12 and a
        // counter of 12/30.
        editTextContent.setSelection(editTextContent.getText().length());
        editTextContent.setMaxLines(3);
        // The filter limits input to 30 chars.
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        editTextContent.setFilters(filters);
        editTextContent.setHint("请输入你的个性签名");
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here the counter is the raw char count, the same measure the filter uses.
                tip.setText(s.toString().length() + "/30");
                if (s.toString().length() > 30) {
                    showToast("字数超出限制");
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tv.setOnClickListener(v -> {
            // Captured at click time, so the cached user gets exactly the string that was sent; an
            // empty box sends nothing.
            final String s = editTextContent.getText().toString();
            if (TextUtils.isEmpty(s)) return;
            HttpHeper.get().userService().updatePersonalized(UserRequest.getInstance().getUser().getUserId(), s).
                    compose(EditPersonalityActivity.this.getThread()).
                    compose(bindToLifecycle()).
                    subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String msg) {
                            // Only the success path is overridden; on failure CommonCallBack's own
                            // handling runs and the screen stays open.
                            UserRequest.getInstance().getUser().setPersonalized(s);
                            UserRequest.getInstance().upDataUser();
                            LoadSuccessAndFailDialog.showSuccess(EditPersonalityActivity.this, msg);
                            clearFinish();
                        }
                    });
        });

        // The box must be focusable in touch mode and hold focus before the delayed keyboard call
        // below can target it.
        editTextContent.setFocusable(true);
        editTextContent.setFocusableInTouchMode(true);
        editTextContent.requestFocus();
        // The 500 ms delay gives the window time to attach and take focus, because a showSoftInput
        // call made too early can have no effect.
        editTextContent.postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) editTextContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editTextContent, 0);
        }, 500);
    }
}
