/*
 * Builds a small dialog with an icon and a message, shows it at once and schedules its dismissal
 * on the main thread.
 */
package com.lanrilor.parent.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrilor.parent.R;

/**
 * 成功/失败提示：图标加文字，约 1.5 秒后自己关闭。
 */
public class LoadSuccessAndFailDialog {

    private static final long SHOW_TIME = 1500;

    public static void showSuccess(Context context, String text) {
        show(context, text, R.drawable.view_ic_success);
    }

    public static void showFail(Context context, String text) {
        show(context, text, R.drawable.view_ic_fail);
    }

    private static void show(Context context, String text, int icon) {
        Dialog dialog = new Dialog(context, R.style.ViewDialog);
        dialog.setContentView(R.layout.dialog_load_tip);
        ((ImageView) dialog.findViewById(R.id.dialog_tip_icon)).setImageResource(icon);
        ((TextView) dialog.findViewById(R.id.dialog_tip_text)).setText(text);
        dialog.show();
        // Posted to the main looper, so dismiss runs on the UI thread 1500 ms later. If the dialog
        // was already closed, isShowing is false and nothing happens.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
        }, SHOW_TIME);
    }
}
