/*
 * Each row's kind is found by comparing the item by reference with the newest notice of the school
 * list, and then of the class list, in notifyTitleModel; anything matching neither counts as
 * system. That kind sets the row's name and its count badge. On tap, it also decides which whole
 * list NotifyInfoActivity receives as a Serializable extra, with a matching title.
 */
package com.lanrilor.parent.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.message.NotifyInfoActivity;
import com.lanrilor.parent.model.message.NotifyTitleModel;

import java.io.Serializable;
import java.util.List;

/**
 * Shows a row for each of school, class and system notices that has any, headed by its newest
 * notice. The item supplies only time and title; the names and counts come from notifyTitleModel.
 */
public class NotifyFragmentTitleAdaper extends BaseQuickAdapter<NotifyTitleModel.InformBeanModel, BaseViewHolder> {

    private Context context;
    /**
     * Held from construction and read at bind and tap time, so it has to hold the same notice
     * objects as the data list for the reference comparison to find the right kind.
     */
    private NotifyTitleModel notifyTitleModel;

    public NotifyFragmentTitleAdaper(Context context,NotifyTitleModel notifyTitleModel, List<NotifyTitleModel.InformBeanModel> data) {
        super(R.layout.item_notify_title_list, data);
        this.context = context;
        this.notifyTitleModel = notifyTitleModel;

    }

    @Override
    protected void convert(BaseViewHolder helper, final NotifyTitleModel.InformBeanModel item) {
        helper
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_myContent, item.getInformTitle());

        // The kind is the list whose newest notice this row shows: 0 school, 1 class, 2 system.
        final int kind = item == first(notifyTitleModel.getSchoolInform()) ? 0 : item == first(notifyTitleModel.getClassInform()) ? 1 : 2;
        // An exception while setting name or count is caught and ignored, so the tap handler below
        // is still set.
        try {
            switch (kind) {
                case 0:
                    // A count of 0 removes the badge with GONE; otherwise the badge shows the
                    // count as text, so 3 becomes "3".
                    helper.getView(R.id.tv_num).setVisibility(notifyTitleModel.getSchoolInformCount() == 0 ? View.GONE : View.VISIBLE);
                    helper.setText(R.id.tv_name,"学校通知").setText(R.id.tv_num,""+notifyTitleModel.getSchoolInformCount());
                    break;
                case 1:
                    helper.getView(R.id.tv_num).setVisibility(notifyTitleModel.getClassInformCount() == 0 ? View.GONE : View.VISIBLE);
                    helper.setText(R.id.tv_name,"班级通知").setText(R.id.tv_num,""+notifyTitleModel.getClassInformCount());

                    break;
                case 2:
                    helper.getView(R.id.tv_num).setVisibility(notifyTitleModel.getSystemInformCount() == 0 ? View.GONE : View.VISIBLE);
                    helper.setText(R.id.tv_name,"系统通知").setText(R.id.tv_num,""+notifyTitleModel.getSystemInformCount());
                    // Only the system row hides its divider; the school and class cases don't
                    // touch it.
                    helper.getView(R.id.line).setVisibility(View.INVISIBLE);
                    break;
            }
        }catch (Exception e){

        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NotifyInfoActivity.class);
                // The row's kind picks which list the notice screen gets.
                switch (kind) {
                    case 0:
                        intent.putExtra("title","学校通知");
                        // The cast throws ClassCastException unless the list object is
                        // Serializable at run time.
                        intent.putExtra("data",(Serializable) notifyTitleModel.getSchoolInform());
                        context.startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("title","班级通知");
                        intent.putExtra("data",(Serializable) notifyTitleModel.getClassInform());
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("title","系统通知");
                        intent.putExtra("data",(Serializable) notifyTitleModel.getSystemInform());
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Gives the notice in the first entry, or null for a null or empty list. With an empty school
     * list it returns null, so a non-null item can't equal it and the row is checked against the
     * class list next; a row matching neither is kind 2.
     */
    private static NotifyTitleModel.InformBeanModel first(List<NotifyTitleModel.InformBean> list) {
        return list == null || list.isEmpty() ? null : list.get(0).getInform();
    }
}
