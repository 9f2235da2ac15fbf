/*
 * Shows a dialog built from a layout the caller supplies, and returns it already showing so the
 * caller can dismiss it.
 */
package com.lanrilor.parent.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanrilor.parent.R;

/**
 * 规则说明弹框
 */
public class RulerDialogUtil {

    /**
     * 用 layout 显示弹框，标题填进 tv_title，内容填进 tv_content；点外面或返回键关闭
     */
    public static Dialog showCommDialog(Context context, @LayoutRes int layout, String title, String content) {
        Dialog dialog = new Dialog(context, R.style.ViewDialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        // The null checks let layouts without tv_title or tv_content be used; the missing text is
        // skipped.
        if (tvTitle != null) tvTitle.setText(title);
        if (tvContent != null) tvContent.setText(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // 85% of the screen width, for example 918 px on a 1080 px screen; the height follows
            // the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }
}
