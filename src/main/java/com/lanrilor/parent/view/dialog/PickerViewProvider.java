/*
 * Static factories that turn model lists into the string lists the pickerview library takes, and
 * return a picker that is not yet shown. The select listener goes straight to the picker, and the
 * indexes it reports follow the order of the lists given here.
 */
package com.lanrilor.parent.view.dialog;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrilor.parent.model.tool.award.AwardTypeModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 各种选择器，返回后调用 show() 显示
 */
public class PickerViewProvider {

    /**
     * 单列选择，每项显示其 toString()
     */
    public static <T> OptionsPickerView getCommonPicker(Context context, List<T> list, OnOptionsSelectListener listener) {
        List<String> names = new ArrayList<>();
        for (T item : list) {
            // String.valueOf turns a null item into the text null instead of throwing.
            names.add(String.valueOf(item));
        }
        OptionsPickerView picker = new OptionsPickerView(context, listener);
        picker.setPicker(names);
        return picker;
    }

    /**
     * 获奖类型：第一列大类，第二列为所选大类下的条目
     */
    public static OptionsPickerView getWinTypePicker(Context context, List<AwardTypeModel.WinType> types,
                                                     List<List<AwardTypeModel.WinTypeChild>> children,
                                                     OnOptionsSelectListener listener) {
        List<String> typeNames = new ArrayList<>();
        List<List<String>> childNames = new ArrayList<>();
        // types and children are parallel: children.get(i) holds the entries of types.get(i), so
        // children needs at least as many lists as types has entries.
        for (int i = 0; i < types.size(); i++) {
            typeNames.add(types.get(i).getTypeName());
            List<String> names = new ArrayList<>();
            for (AwardTypeModel.WinTypeChild child : children.get(i)) {
                names.add(child.getEntryName());
            }
            childNames.add(names);
        }
        OptionsPickerView picker = new OptionsPickerView(context, listener);
        // childNames follows the order of typeNames, so the indexes from the listener index types
        // and children directly.
        picker.setPicker(typeNames, childNames);
        return picker;
    }

    /**
     * 选日期（年月日）
     */
    public static TimePickerView getDayTimePicker(Context context, OnTimeSelectListener listener) {
        return new TimePickerView(context, false, listener);
    }

    /**
     * 选日期和时分，不晚于 end（null 不限）
     */
    public static TimePickerView getDayTimePickerBefor1(Context context, OnTimeSelectListener listener, Date end) {
        // Same constructor as getDayTimePicker but with true. Only one end of the range is set and
        // the other is left null.
        TimePickerView picker = new TimePickerView(context, true, listener);
        picker.setRange(null, end);
        return picker;
    }

    /**
     * 选日期和时分，不早于 start（null 不限）
     */
    public static TimePickerView getDayTimePickerAfter1(Context context, OnTimeSelectListener listener, Date start) {
        TimePickerView picker = new TimePickerView(context, true, listener);
        picker.setRange(start, null);
        return picker;
    }
}
