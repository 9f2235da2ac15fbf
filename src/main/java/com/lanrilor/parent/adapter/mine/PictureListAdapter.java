/*
 * Shows AwardsImgBean images in a RecyclerView with two modes switched by setShowSelector. In
 * selection mode each row shows a check box, and tapping the row flips it. The box's listener then
 * adds or removes the bean from selectList, which getSelectList hands out. In normal mode the box
 * is hidden and a tap calls lookPhotoImage, which opens ImageAndContentPagerActivity at the tapped
 * index. addAllItem and setShowSelector both empty selectList, so a selection never outlives a
 * data or mode change.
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
import com.lanrilor.parent.model.mine.AwardsImgBean;
import com.lanrilor.parent.model.mine.ExtraLargeImageInfoModel;

import java.util.ArrayList;

/**
 * describe: 图片列表适配器
 */
public class PictureListAdapter extends RecyclerView.Adapter<PictureListAdapter.PictureViewHolder> {

    /**
     * 颁发的照片数据列表
     */
    private ArrayList<AwardsImgBean> list;

    /**
     * 选中的照片数据列表
     */
    private ArrayList<AwardsImgBean> selectList;

    /**
     * 上下文
     */
    private Context context;

    private boolean isShowSelector = false;//是否显示选择按钮

    private boolean isCanLookBigPic = true;//是否可以观看大图

    private int imgLayout = R.layout.list_picture_item;//图片布局

    public PictureListAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.selectList = new ArrayList<>();
    }

    public PictureListAdapter(Context context,boolean isShowSmallImg){
        this.context = context;
        this.list = new ArrayList<>();
        this.selectList = new ArrayList<>();
        if (isShowSmallImg){
            imgLayout = R.layout.list_picture_small_item;
        }
    }

    public void addAllItem(ArrayList<AwardsImgBean> dataSource){
        if (list == null){
            return;
        }
        // Clearing the selection along with the data keeps beans from an earlier load out of
        // getSelectList.
        selectList.clear();
        list.clear();
        list.addAll(dataSource);
        notifyDataSetChanged();
    }

    /**
     * 设置是否需要显示选择按钮
     */
    public void setShowSelector(Boolean isShowSelector){
        this.isShowSelector = isShowSelector;
        // Switching modes in either direction discards what was chosen, and notifyDataSetChanged
        // rebinds every row so the boxes appear or hide.
        this.selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * 返回选择的数据列表
     */
    public ArrayList<AwardsImgBean> getSelectList(){
        // The field itself is returned, so callers see later changes, and their edits change which
        // rows bind as checked.
        return selectList;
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
        AwardsImgBean model = list.get(position);
        if (model == null){
            return;
        }

        Glide.with(context).load(model.getImgPath()).into(holder.img);

        // A recycled row still holds the previous binding's listener and check; the listener is
        // dropped first, so the box shows whether this row's bean is selected without changing the
        // selection. When hidden the box is unchecked.
        holder.cb_selector.setOnCheckedChangeListener(null);
        if (isShowSelector){
            holder.cb_selector.setVisibility(View.VISIBLE);
            // The check state is read from selectList on each bind rather than kept in the holder.
            holder.cb_selector.setChecked(selectList.contains(model));
        }else {
            holder.cb_selector.setVisibility(View.GONE);
            holder.cb_selector.setChecked(false);
        }

        // Checking adds the bean and unchecking removes it when present, so selectList follows the
        // box from here on.
        holder.cb_selector.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                selectList.add(model);
            }else if (selectList.contains(model)){
                selectList.remove(model);
            }
        });

        holder.itemView.setOnClickListener(v->{
            if (isShowSelector){
                // Flipping the box here goes through the listener above, so a row tap updates
                // selectList the same way a tap on the box does.
                if (holder.cb_selector.isChecked()){
                    holder.cb_selector.setChecked(false);
                }else {
                    holder.cb_selector.setChecked(true);
                }
            }else {
                // Outside selection mode a tap opens the viewer, though lookPhotoImage still
                // returns early after setCanLookBigPic(false).
                lookPhotoImage(position);
            }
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
        for (AwardsImgBean awardsImgBean : list) {
            // Each model takes the bean's own id and path, and the path is also set as the media
            // URL.
            ExtraLargeImageInfoModel extraLargeImageInfoModel = new ExtraLargeImageInfoModel(awardsImgBean.getId(), awardsImgBean.getImgPath());
            extraLargeImageInfoModel.setMediaUrl(awardsImgBean.getImgPath());
            imageInfoList.add(extraLargeImageInfoModel);
        }

        Intent intent = new Intent(context, ImageAndContentPagerActivity.class);
        intent.putExtra("operate_type", 1);
        intent.putExtra("image_info", imageInfoList);
        // position indexes imageInfoList directly because it is built in list order, one entry per
        // bean; tapping the third image passes 2.
        intent.putExtra("image_current_index", position);
        context.startActivity(intent);
    }

    /**
     * 颁发奖项的照片列表容器
     */
    class PictureViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img)//获奖照片
        ImageView img;
        @BindView(R.id.cb_selector)
        CheckBox cb_selector;

        public PictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
