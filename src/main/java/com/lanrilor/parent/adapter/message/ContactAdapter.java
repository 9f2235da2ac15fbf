/*
 * Shows a contact list of group headers and the people under them, each with its own layout chosen
 * by item type. Tapping a group header expands or collapses its members through the base adapter
 * and flips the arrow icon. A person row shows head image, name and phone, and its call button
 * asks for confirmation before opening the dialer with that number.
 */
package com.lanrilor.parent.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.lanrilor.parent.R;
import com.lanrilor.parent.model.message.MessageContactsGroupModel;
import com.lanrilor.parent.model.message.PersonModel;

import java.util.List;

public class ContactAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Items must report these numbers as their item type: the base adapter maps each one to the
     * layout registered in the constructor, and convert casts by it.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_PERSON = 2;
    Context context;

    public ContactAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_GROUP, R.layout.item_message_contacts_group);
        addItemType(TYPE_PERSON, R.layout.item_message_contacts_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_GROUP:
                // Only valid when every item of type 1 is a MessageContactsGroupModel; any other
                // class throws ClassCastException here.
                MessageContactsGroupModel groupModel = (MessageContactsGroupModel) item;

                helper.setText(R.id.tv_name, groupModel.getName())
                        .setText(R.id.tv_num_school, "(" + groupModel.getSubItems().size() + "人)")
                        .setImageResource(R.id.img_direction, groupModel.isExpanded() ? R.mipmap.ic_up : R.mipmap.ic_down)
                        .itemView.setOnClickListener(view -> {
                    // The position is read when tapped, not when bound, because expanding or
                    // collapsing a group above inserts or removes rows and shifts this one.
                    int pos = helper.getAdapterPosition();
                    if (groupModel.isExpanded()) {
                        helper.setImageResource(R.id.img_direction, R.mipmap.ic_down);
                        collapse(pos);
                    } else {
                        helper.setImageResource(R.id.img_direction, R.mipmap.ic_up);
                        expand(pos);
                    }
                });

                break;

            case TYPE_PERSON:
                PersonModel personModel = (PersonModel) item;
                Glide.with(context)
                        .load(personModel.getHeadImg())
                        .error(R.mipmap.men)
                        .placeholder(R.mipmap.men)
                        .into((ImageView) helper.getView(R.id.img_head));
                helper.setText(R.id.tv_name, personModel.getCnname());
                helper.setText(R.id.tv_phone, personModel.getTel());
                helper.getView(R.id.img_call).setOnClickListener(view -> {
                    // A person with no phone number gets no dialog at all.
                    if (TextUtils.isEmpty(personModel.getTel())) {
                        return;
                    }
                    final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                            .setMessage("确认拨打电话吗？")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "拨打", 2, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // ACTION_DIAL only fills the number into the dialer, and the
                                    // user still places the call; NEW_TASK lets startActivity work
                                    // when the context is not an Activity.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + personModel.getTel()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                });
                break;
        }
    }
}
