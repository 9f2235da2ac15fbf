/*
 * Binds inbox mail models into item_in_box rows with the sender name, the date and one of three
 * status marks, and opens InBoxDetailActivity when a row is tapped. The detail screen is started
 * for a result with request code 0 through the held Activity, so that activity's onActivityResult
 * receives the answer; only the mail id is passed.
 */
package com.lanrilor.parent.adapter.tool.mailbox;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.mailbox.InBoxDetailActivity;
import com.lanrilor.parent.model.tool.mail.MailDetailModel;

import java.util.List;

/**
 * 收件箱
 */

public class InBoxListAdapter extends BaseQuickAdapter<MailDetailModel, BaseViewHolder> {

    private Activity context;

    public InBoxListAdapter(@Nullable List<MailDetailModel> data, Activity context) {
        super(R.layout.item_in_box, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MailDetailModel item) {

        helper.setText(R.id.name, item.getAddressor_name())
                .setText(R.id.date, item.getDataStr());
        View isRead = helper.getView(R.id.is_read);
        View isReply = helper.getView(R.id.is_reply);
        View toLook = helper.getView(R.id.to_look);

        // All three marks are hidden first because rows are recycled; without this a mark from an
        // earlier item could stay visible beside another.
        isRead.setVisibility(View.GONE);
        isReply.setVisibility(View.GONE);
        toLook.setVisibility(View.GONE);

        // Exactly one mark is shown and "replied" wins over "read": an item with is_reply 1 and
        // is_read 0 still shows the replied mark.
        if (item.getIs_reply() == 1) {
            //已回复
            isReply.setVisibility(View.VISIBLE);
        } else if (item.getIs_read() == 1) {
            //已读
            isRead.setVisibility(View.VISIBLE);
        } else {
            //未读
            toLook.setVisibility(View.VISIBLE);
        }
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, InBoxDetailActivity.class);
            intent.putExtra("id", item.getMailbox_id());
            context.startActivityForResult(intent, 0);
        });
    }
}
