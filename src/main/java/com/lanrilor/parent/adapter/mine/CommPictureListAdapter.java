/*
 * Shows a list of image URL strings in a RecyclerView and opens a full-size pager when a row is
 * tapped. addAllItem replaces the list and refreshes the view. onCreateViewHolder inflates the
 * layout chosen in the constructor. onBindViewHolder loads the URL with Glide, hides the check box
 * and sets a click that calls lookPhotoImage. That method wraps each URL in an
 * ExtraLargeImageInfoModel and starts ImageAndContentPagerActivity at the tapped position, unless
 * setCanLookBigPic(false) was called.
 */
package com.lanrilor.parent.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.mine.ImageAndContentPagerActivity;
import com.lanrilor.parent.model.mine.ExtraLargeImageInfoModel;

import java.util.ArrayList;

/**
 * describe: 照片列表
 */
public class CommPictureListAdapter extends RecyclerView.Adapter<CommPictureListAdapter.PictureViewHolder>{


    /**
     * 照片数据列表
     */
    private ArrayList<String> list;

    /**
     * 上下文
     */
    private Context context;

    private boolean isCanLookBigPic = true;//是否可以观看大图

    private int imgLayout = R.layout.list_picture_item;//图片布局

    public CommPictureListAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.imgLayout = R.layout.list_picture_item;
    }

    public CommPictureListAdapter(Context context,boolean isShowSmallImg){
        this.context = context;
        this.list = new ArrayList<>();
        // When isShowSmallImg is false the field keeps its default list_picture_item layout.
        if (isShowSmallImg){
            imgLayout = R.layout.list_picture_small_item;
        }
    }

    public void addAllItem(ArrayList<String> dataSource){
        if (list == null){
            return;
        }
        // Items are copied into the adapter's own list, so later changes to dataSource don't show
        // until addAllItem is called again.
        list.clear();
        list.addAll(dataSource);
        notifyDataSetChanged();
    }

    public void setCanLookBigPic(boolean isCanLookBigPic){
        this.isCanLookBigPic = isCanLookBigPic;
    }


    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(imgLayout, parent, false);
        return new PictureViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        String model = list.get(position);
        // A null entry skips all binding, leaving the row's views as they were.
        if (model == null){
            return;
        }

        Glide.with(context).load(model).into(holder.img);

        // This adapter never uses the check box, so every bind hides and unchecks it.
        holder.cb_selector.setVisibility(View.GONE);
        holder.cb_selector.setChecked(false);

        holder.itemView.setOnClickListener(v->{
            // position is captured at bind time, so the index passed on is the one the row had
            // when last bound.
            lookPhotoImage(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * 查看大图
     */
    private void lookPhotoImage(int position){
        if (!isCanLookBigPic){
            return;
        }

        if (list == null){
            return;
        }

        ArrayList<ExtraLargeImageInfoModel> imageInfoList = new ArrayList();
        //组装大图信息
        for (String imgUrl : list) {
            // Every model gets the tapped position as its first argument, not its own index; for
            // three URLs tapped at 1, all three models are built with 1.
            ExtraLargeImageInfoModel extraLargeImageInfoModel = new ExtraLargeImageInfoModel(position, imgUrl);
            extraLargeImageInfoModel.setMediaUrl(imgUrl);
            imageInfoList.add(extraLargeImageInfoModel);
        }

        Intent intent = new Intent(context, ImageAndContentPagerActivity.class);
        // image_current_index tells which imageInfoList entry to show first, and operate_type is
        // always passed as 1.
        intent.putExtra("operate_type", 1);
        intent.putExtra("image_info", imageInfoList);
        intent.putExtra("image_current_index", position);
        context.startActivity(intent);
    }

    /**
     * 照片列表容器
     */
    class PictureViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img)//照片
                ImageView img;
        @BindView(R.id.cb_selector)
        CheckBox cb_selector;

        public PictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
