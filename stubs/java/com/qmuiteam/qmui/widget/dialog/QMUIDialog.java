// Stand-in for QMUI's QMUIDialog: a plain AlertDialog with a message and up to three action buttons,
// laid out in the order they were added; each tap calls its listener with the action's index.
package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends AlertDialog {

    QMUIDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder {
        private static final int[] SLOTS = {BUTTON_NEUTRAL, BUTTON_NEGATIVE, BUTTON_POSITIVE};

        private final Context context;
        private final List<QMUIDialogAction> actions = new ArrayList<>();
        private CharSequence message;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(text, listener));
            return this;
        }

        /** The icon and the style (prop) are not drawn by the plain buttons. */
        public MessageDialogBuilder addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
            return addAction(text, listener);
        }

        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(context);
            dialog.setMessage(message);
            for (int i = 0; i < actions.size(); i++) {
                final int index = i;
                final QMUIDialogAction action = actions.get(i);
                dialog.setButton(SLOTS[SLOTS.length - actions.size() + i], action.text,
                        (d, which) -> action.listener.onClick(dialog, index));
            }
            return dialog;
        }
    }
}
