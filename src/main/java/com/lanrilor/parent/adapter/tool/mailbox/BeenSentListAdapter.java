/*
 * Binds each sent-mail model into an item_mail_been_sent row showing recipient name, send date and
 * content, and makes the whole row open InBoxDetailActivity. The click passes the mail's mailbox
 * id as "id" and BeenSentMailActivity.tag as "tag", and the context given to the constructor is
 * the one that starts the detail screen.
 */
package com.lanrilor.parent.adapter.tool.mailbox;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.mailbox.BeenSentMailActivity;
import com.lanrilor.parent.activity.tool.mailbox.InBoxDetailActivity;
import com.lanrilor.parent.model.tool.mail.BeSentMailModel;

import java.util.List;

/**
 * 已发送
 */

public class BeenSentListAdapter extends BaseQuickAdapter<BeSentMailModel, BaseViewHolder> {

    private Context context;

    public BeenSentListAdapter(@Nullable List<BeSentMailModel> data, Context context) {
        super(R.layout.item_mail_been_sent, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeSentMailModel item) {
        helper.setText(R.id.name, item.getRecipients_name())
                .setText(R.id.date, item.getSendDade())
                .setText(R.id.tv_content, item.getContent());
        // A fresh listener is set on each bind, so a recycled row always opens the mail it
        // currently shows rather than the one it held before.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, InBoxDetailActivity.class);
            intent.putExtra("id", item.getMailbox_id());
            intent.putExtra("tag", BeenSentMailActivity.tag);
            context.startActivity(intent);
        });
    }
}
