/*
 * Binds each ParentModel.Children to a head tile with name, grade, head image and gender icon. The
 * grade joins class year, "级" and class shifts; year 12 and shifts 3 give "12级3". A child whose
 * getIsSelect is 1 gets blue text and a fully opaque head area, and all others get grey text at
 * half opacity. When getStuHead is non-empty it is loaded and the icon is cleared. Otherwise boys
 * or girls drawables, picked by getStuSex, fill the head, and the matching icon is shown.
 */
package com.lanrilor.parent.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.model.mine.ParentModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 个人资料头部广场
 */
public class PersonHeadAdapter extends BaseQuickAdapter<ParentModel.Children, BaseViewHolder> {
    private Context context;

    public PersonHeadAdapter(@Nullable List<ParentModel.Children> data, Context context) {
        super(R.layout.item_person_head, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentModel.Children item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView grade = helper.getView(R.id.tv_grade);
        RelativeLayout rlImgTeacherHead = helper.getView(R.id.rl_img_teacher_head);

        // Only the value 1 counts as selected; 0 or any other value gets the dimmed look.
        if (item.getIsSelect() == 1) {
            name.setTextColor(Color.parseColor("#0087FC"));
            grade.setTextColor(Color.parseColor("#0087FC"));
            // Alpha is set on every bind because a recycled row may still carry 0.5 from an
            // earlier unselected child.
            rlImgTeacherHead.setAlpha(1);
        } else {
            name.setTextColor(Color.parseColor("#666666"));
            grade.setTextColor(Color.parseColor("#666666"));

            rlImgTeacherHead.setAlpha(0.5f);
        }

        ((TextView) helper.getView(R.id.tv_name)).setText(item.getChild().getStuName());
        ((TextView) helper.getView(R.id.tv_grade)).setText(item.getClassDetail().getClassYear() + "级"
                + item.getClassDetail().getClassShifts());
        CircleImageView imgTeacherHead = helper.getView(R.id.img_teacher_head);
        ImageView img_choose = helper.getView(R.id.img_choose);

        // A non-empty head path is loaded directly, with no placeholder or error image.
        if (!TextUtils.isEmpty(item.getChild().getStuHead())) {
            Glide.with(context)
                    .load(item.getChild().getStuHead())
                    .into(imgTeacherHead);
            // A recycled row may still show another child's gender icon.
            Glide.with(context).clear(img_choose);
        } else {
            // Only the exact string "男" selects the boy images; any other value, including null,
            // takes the girl branch.
            if ("男".equals(item.getChild().getStuSex())) {

                // The path is null or empty in this branch, so the boys drawable, set as both
                // placeholder and error image, stands in for a photo.
                Glide.with(context)
                        .asBitmap()
                        .load(item.getChild().getStuHead())
                        .centerCrop()
                        .error(R.mipmap.boys)
                        .placeholder(R.mipmap.boys)
                        .into(imgTeacherHead);

                // img_choose is only set on this branch, when no head path exists, and cleared on
                // the other.
                Glide.with(context)
                        .asBitmap()
                        .load(R.mipmap.boy)
                        .centerCrop()
                        .into(img_choose);

            } else {

                // Same as the boy branch but with girls drawables; this branch also covers an
                // unknown or missing sex.
                Glide.with(context)
                        .asBitmap()
                        .load(item.getChild().getStuHead())
                        .centerCrop()
                        .error(R.mipmap.girls)
                        .placeholder(R.mipmap.girls)
                        .into(imgTeacherHead);

                Glide.with(context)
                        .asBitmap()
                        .load(R.mipmap.girl)
                        .centerCrop()
                        .into(img_choose);
            }
        }
    }
}
