/*
 * A DialogFragment whose view is built in onCreateView and whose window is placed in onStart.
 * creat stores the send listener, and show or showHint attaches the fragment under one tag.
 * showHint sets the hint before showing because onCreateView reads it. The send click trims the
 * text, passes it to the listener and dismisses.
 */
package com.lanrilor.parent.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lanrilor.parent.R;

/**
 * 底部的评论输入框：弹出时打开键盘，点“发送”把非空内容交给监听并关闭
 */
public class SendCommentDialog extends DialogFragment {

    private static final String TAG = "SendCommentDialog";

    private OnSendListener listener;
    private String hint;

    public static SendCommentDialog creat(OnSendListener listener) {
        SendCommentDialog dialog = new SendCommentDialog();
        dialog.listener = listener;
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    /**
     * 输入框显示提示（如回复对象“张三:”）
     */
    public void showHint(FragmentManager manager, String hint) {
        this.hint = hint;
        show(manager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.ViewDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_comment, container, false);
        EditText editText = view.findViewById(R.id.dialog_comment_edit);
        if (hint != null) editText.setHint(hint);
        view.findViewById(R.id.dialog_comment_send).setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            // Blank or whitespace-only text returns without sending, and the dialog stays open.
            if (TextUtils.isEmpty(content)) return;
            listener.onSend(content);
            dismiss();
        });
        // Focusing the input, together with SOFT_INPUT_STATE_ALWAYS_VISIBLE in onStart, brings up
        // the keyboard.
        editText.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has been created, so the layout is set here.
        // getDialog is null when the fragment shows no dialog.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // ADJUST_RESIZE shrinks the window for the keyboard, so the input docked at the bottom
            // stays above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public interface OnSendListener {
        void onSend(String content);
    }
}
