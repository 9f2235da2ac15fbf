/*
 * Lists students, each with a name and a three-column grid of picture URLs; tapping a picture
 * opens LookPicActivity at that picture within the same student's full URL list.
 */
package com.lanrilor.parent.adapter.tool;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.other.LookPicActivity;
import com.lanrilor.parent.model.tool.footprint.StuImgsModel;

import java.util.ArrayList;
import java.util.List;

public class ShowPicAdapter extends BaseQuickAdapter<StuImgsModel, BaseViewHolder> {
    Context context;

    public ShowPicAdapter(@Nullable List<StuImgsModel> data, Context context) {
        super(R.layout.teacher_appraising, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StuImgsModel item) {
        helper.setText(R.id.tv_name, item.getStuName());
        ArrayList<String> stuPicture = item.getStuPicture();
        RecyclerView rv = helper.getView(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(helper.itemView.getContext(), 3);
        rv.setLayoutManager(layoutManager);
        // A new anonymous adapter is built on every bind around this student's own list, so each
        // grid and its taps stay tied to that student.
        rv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_show_pic, stuPicture) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(context)
                        .load(item)
                        .placeholder(R.color.colorEEE)//加载前占位图
                        .error(R.color.colorEEE)//加载失败显示图片
                        .into(((ImageView) helper.getView(R.id.imageView)));
                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, LookPicActivity.class);
                    // startPos is read from the tapped grid cell at click time, and imgUrls is the
                    // whole list, so the viewer can page through all of that student's pictures
                    // from there.
                    intent.putExtra("startPos", helper.getAdapterPosition());
                    intent.putStringArrayListExtra("imgUrls", stuPicture);
                    context.startActivity(intent);
                });
            }
        });
    }
}
