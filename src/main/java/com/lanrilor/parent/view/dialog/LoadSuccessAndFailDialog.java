package com.lanrilor.parent.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrilor.parent.R;

/**
 * 成功/失败提示：图标加文字，约 1.5 秒后自己关闭。
 * 常在显示后马上关闭页面，所以页面已结束时不显示，关闭时页面窗口已不在也不出错。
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
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        Dialog dialog = new Dialog(context, R.style.ViewDialog);
        dialog.setContentView(R.layout.dialog_load_tip);
        ((ImageView) dialog.findViewById(R.id.dialog_tip_icon)).setImageResource(icon);
        ((TextView) dialog.findViewById(R.id.dialog_tip_text)).setText(text);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // 页面已关闭，窗口已被移除
            }
        }, SHOW_TIME);
    }
}
