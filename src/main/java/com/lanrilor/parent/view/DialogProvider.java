/*
 * Builds and shows a bottom sheet dialog offering camera, gallery or cancel, and routes the choice
 * to a listener.
 */
package com.lanrilor.parent.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lanrilor.parent.R;

public class DialogProvider {

    /**
     * 底部弹出“拍照 / 相册 / 取消”，直接显示
     */
    public static Dialog getPhotoDialog(Context context, TakePicTypeListener listener) {
        Dialog dialog = new Dialog(context, R.style.ViewDialog);
        dialog.setContentView(R.layout.dialog_photo);
        dialog.findViewById(R.id.dialog_photo_take).setOnClickListener(v -> {
            // The dialog closes before the callback, so a follow-up screen opens without it.
            // listener is called unchecked, so it must be non-null.
            dialog.dismiss();
            listener.takePhoto();
        });
        dialog.findViewById(R.id.dialog_photo_chose).setOnClickListener(v -> {
            dialog.dismiss();
            listener.chosePhoto();
        });
        dialog.findViewById(R.id.dialog_photo_cancel).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        // Bottom gravity and full width are set after setContentView so they apply to the inflated
        // window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Already showing on return. The caller may keep the dialog to dismiss it.
        dialog.show();
        return dialog;
    }

    public interface TakePicTypeListener {
        void takePhoto();

        void chosePhoto();
    }
}
