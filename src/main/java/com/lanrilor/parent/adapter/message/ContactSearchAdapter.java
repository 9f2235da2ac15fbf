/*
 * Binds contact search results and colors the matched parts of each name and phone in color_red
 * through KeyWordUtil. setSearchTxt stores the current search terms. For each field, convert calls
 * filterSearchList to choose which strings to color, then wires the same confirm-then-dial call
 * button used in the contact list. setSearchTxt does not refresh rows, so the caller must notify
 * the adapter afterwards for the colors to change.
 */
package com.lanrilor.parent.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.lanrilor.parent.R;
import com.lanrilor.parent.model.message.PersonModel;
import com.lanrilor.parent.util.KeyWordUtil;
import com.lanrilor.parent.util.PinyingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人
 */
public class ContactSearchAdapter extends BaseQuickAdapter<PersonModel, BaseViewHolder> {
    private Context context;
    /**
     * Filled by copying in setSearchTxt, so later changes to the caller's list have no effect; it
     * is never null and stays empty until set.
     */
    private List<String> searchTxtList = new ArrayList<>();
    private ArrayList<PersonModel> personBeanList;

    public ContactSearchAdapter(Context context, @Nullable ArrayList<PersonModel> data) {
        super(R.layout.item_message_contacts_person, data);
        this.context = context;
        personBeanList = data;
    }

    public void setSearchTxt(List<String> list) {
        searchTxtList.clear();
        if (list != null) {
            searchTxtList.addAll(list);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final PersonModel item) {
        Glide.with(context)
                .load(item.getHeadImg())
                .error(R.mipmap.men)
                .placeholder(R.mipmap.men)
                .into((ImageView) helper.getView(R.id.img_head));

        TextView name = helper.getView(R.id.tv_name);
        TextView phone = helper.getView(R.id.tv_phone);
        ImageView ivAsk = helper.getView(R.id.img_call);

        // A null or blank name shows "-" and gets no coloring; the phone below follows the same
        // rule.
        if (item.getCnname() != null && item.getCnname().trim().length() > 0) {
            name.setText(KeyWordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.color_red),
                    item.getCnname(), filterSearchList(item.getCnname(), searchTxtList),false));
        } else {
            name.setText("-");
        }

        if (item.getTel() != null && item.getTel().trim().length() > 0) {
            phone.setText(KeyWordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.color_red),
                    item.getTel(), filterSearchList(item.getTel(), searchTxtList),false));
        } else {
            phone.setText("-");
        }

        ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.getTel())) {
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
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTel()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
    }

    /**
     * 模糊查询
     */
    private List<String> filterSearchList(String str, List<String> sourceList) {
        // Returns an empty list for a blank field. Returns the search terms unchanged when they
        // can be colored directly. Otherwise returns the field's own characters whose spellings
        // appear in some term.
        List<String> bean = new ArrayList<>();
        if (str == null || str.trim().length() == 0) {
            return bean;
        }
        // Stays true only while no search term is judged Chinese.
        boolean filter = true;
        for (int i = 0; i < sourceList.size(); i++) {
            if (PinyingUtils.isChinese(sourceList.get(i))) {
                filter = false;
                break;
            }
        }
        // A field without Chinese, or any Chinese term, is colored using the terms themselves.
        if (!PinyingUtils.isChinese(str) || !filter) {
            return sourceList;
        }
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            String fc = PinyingUtils.cn2FirstSpell(ch[i] + "");
            String qp = PinyingUtils.cn2Spell(ch[i] + "");
            // Skipping a blank spelling matters: contains with an empty string is true for every
            // term, so that character would always be colored.
            if (fc.trim().length() <= 0 || qp.trim().length() <= 0) {
                continue;
            }

            for (int j = 0; j < sourceList.size(); j++) {
                // The break adds a character once per occurrence in the field, however many terms
                // match it.
                if (sourceList.get(j).contains(fc) || sourceList.get(j).contains(qp)) {
                    bean.add(ch[i] + "");
                    break;
                }
            }

        }
        // Example: for a two-character Chinese name and one term holding the first character's
        // spelling but not the second's, only the first character comes back to be colored.
        return bean;
    }
}
