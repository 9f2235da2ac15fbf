// Stand-in for the PickerView library (com.bigkoo.pickerview): a dialog with one or two wheels
// (NumberPicker) that hands the chosen indexes to the listener on 确定.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<String> options1;
    private List<List<String>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<String> options1) {
        setPicker(options1, null);
    }

    /** options2.get(i) holds the second column shown while row i of the first column is chosen. */
    public void setPicker(List<String> options1, List<List<String>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    /** Shows nothing when there is nothing to choose from. */
    public void show() {
        if (options1 == null || options1.isEmpty()) return;
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        final NumberPicker first = wheel(root);
        final NumberPicker second = options2 == null ? null : wheel(root);
        setValues(first, options1);
        if (second != null) {
            setValues(second, options2.get(0));
            first.setOnValueChangedListener((picker, oldVal, newVal) -> setValues(second, options2.get(newVal)));
        }
        new AlertDialog.Builder(context)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    int i1 = first.getValue();
                    int i2 = second == null ? 0 : second.getValue();
                    if (second != null && options2.get(i1).isEmpty()) return;
                    // The third index is always 0 here because no third wheel is built. The
                    // library's own picker can show a third column.
                    listener.onOptionsSelect(i1, i2, 0, root);
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout root) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        root.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setValues(NumberPicker picker, List<String> values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.size() - 1, 0));
        picker.setDisplayedValues(values.isEmpty() ? new String[]{" "} : values.toArray(new String[0]));
        picker.setValue(0);
    }
}
