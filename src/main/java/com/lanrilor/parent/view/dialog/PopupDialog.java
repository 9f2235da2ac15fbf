/*
 * Builds a dialog from a layout with a title, content and two buttons. create fills them in and
 * returns the dialog without showing it, so callers must call show. Each button goes through
 * setButton, which colours it and wraps its listener so the dialog closes after the listener runs.
 */
package com.lanrilor.parent.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrilor.parent.R;

/**
 * 居中的提示框：可选标题、内容、一个或两个按钮。点按钮先执行其监听（null 则只关闭），再关闭。
 */
public class PopupDialog extends Dialog {

    private PopupDialog(Context context) {
        super(context, R.style.ViewDialog);
        setContentView(R.layout.dialog_popup);
    }

    /**
     * @param title       标题，null 不显示
     * @param btn2Text    第二个按钮的文字，null 时只有一个按钮
     * @param cancelable  能否用返回键或点外面关闭
     * @param secondIsMain 为 true 时第二个按钮用主色强调，否则强调第一个
     * @param unused      调用处都传 false，不起作用
     */
    public static PopupDialog create(Context context, String title, String content,
                                     String btn1Text, View.OnClickListener btn1Listener,
                                     String btn2Text, View.OnClickListener btn2Listener,
                                     boolean cancelable, boolean secondIsMain, boolean unused) {
        PopupDialog dialog = new PopupDialog(context);
        dialog.setCancelable(cancelable);
        // The same flag drives the back key and outside touches, so either both close the dialog
        // or neither does.
        dialog.setCanceledOnTouchOutside(cancelable);
        TextView tvTitle = dialog.findViewById(R.id.dialog_popup_title);
        // TextUtils.isEmpty hides the title for both null and an empty string.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_popup_content)).setText(content);
        TextView btn1 = dialog.findViewById(R.id.dialog_popup_btn1);
        TextView btn2 = dialog.findViewById(R.id.dialog_popup_btn2);
        dialog.setButton(btn1, btn1Text, btn1Listener, !secondIsMain);
        // Only null hides the second button; an empty string still shows a blank button. The
        // divider line is hidden together with the button.
        if (btn2Text == null) {
            btn2.setVisibility(View.GONE);
            dialog.findViewById(R.id.dialog_popup_line).setVisibility(View.GONE);
        } else {
            dialog.setButton(btn2, btn2Text, btn2Listener, secondIsMain);
        }
        return dialog;
    }

    private void setButton(TextView button, String text, View.OnClickListener listener, boolean main) {
        button.setText(text);
        // The main button uses colorPrimary and the other uses color_text_666.
        button.setTextColor(ContextCompat.getColor(getContext(), main ? R.color.colorPrimary : R.color.color_text_666));
        button.setOnClickListener(v -> {
            // The listener runs first, so it can still read views in the dialog before dismiss.
            if (listener != null) listener.onClick(v);
            dismiss();
        });
    }
}
