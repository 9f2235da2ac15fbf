/*
 * Shows a grid of pictures, given as path or URL strings and each loaded with Glide. Every tile
 * has a delete button that is shown only when deletion is allowed. Tapping a tile opens
 * LookPicActivity at that picture. picPaths is both the list the delete button removes from and
 * the list handed to the viewer.
 */
package com.lanrilor.parent.adapter.community;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.other.LookPicActivity;

import java.util.ArrayList;
import java.util.List;

public class ChosePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * With the ArrayList constructor this is the very list passed in; with the List constructor it
     * is this field's own ArrayList holding the entries copied in.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    private Context context;
    private boolean isCanDelete = false;

    public ChosePicAdapter(@Nullable ArrayList<String> data, Context context, boolean isCanDelete) {
        super(R.layout.item_chose_pic, data);
        this.context = context;
        this.isCanDelete = isCanDelete;
        this.picPaths = data;
    }

    public ChosePicAdapter(@Nullable List<String> data, Context context, boolean isCanDelete) {
        super(R.layout.item_chose_pic, data);
        this.context = context;
        this.isCanDelete = isCanDelete;
        // Copies the entries, so later changes to data and to picPaths do not reach each other.
        picPaths.addAll(data);
    }

    public ChosePicAdapter(@Nullable ArrayList<String> data, Context context) {
        // Delete buttons are shown by default.
        this(data, context,true);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(context)
                .load(item)
                .placeholder(R.color.colorEEE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.color.colorEEE)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.imageView));
        helper.setOnClickListener(R.id.img_delete, v -> {
            // The position is read at click time, so it matches the tile's place after earlier
            // deletions.
            picPaths.remove(helper.getAdapterPosition());
            notifyItemRemoved(helper.getAdapterPosition());
        }).setVisible(R.id.img_delete,isCanDelete)
                .itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context,LookPicActivity.class);
            intent.putExtra("startPos",helper.getAdapterPosition());
            // The viewer gets the full list and the tapped index as startPos, so it can page
            // through every picture.
            intent.putStringArrayListExtra("imgUrls",picPaths);
            context.startActivity(intent);
        });
    }
}
