/*
 * Binds each PariseModel to a row showing a user's head image, nickname, the day from getPariseDay
 * and a button whose state comes from getTodayParised. Taps on ib_parise are registered as child
 * clicks of BaseQuickAdapter, so the host handles them through the adapter's child click listener
 * rather than here.
 */
package com.lanrilor.parent.adapter.mine;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.model.UserEntity;
import com.lanrilor.parent.model.mine.UserPariseModel;

import java.util.List;

public class PariseListApater extends BaseQuickAdapter<UserPariseModel.PariseModel, BaseViewHolder> {
    private Context context;

    public PariseListApater(@Nullable List<UserPariseModel.PariseModel> data, Context context) {
        super(R.layout.list_parise_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPariseModel.PariseModel item) {
        if (item == null) {
            return;
        }
        //头像
        ImageView headView = helper.getView(R.id.civ_personal_info_head);
        //点赞按钮
        ImageButton pariseButton = helper.getView(R.id.ib_parise);
        UserEntity userEntity = null;
        if (item.getPariseUser() != null) {
            userEntity = item.getPariseUser();
        }
        // When both users are set, getParisedUser is used because it is checked second and
        // overwrites the first.
        if (item.getParisedUser() != null) {
            userEntity = item.getParisedUser();
        }

        // 显示图片
        Glide.with(context).load(userEntity.getHeadimg()).error(R.drawable.men).placeholder(R.drawable.men)
                .into(headView);

        helper.setText(R.id.name, userEntity.getNickName());
        helper.setText(R.id.data, item.getPariseDay());
        helper.addOnClickListener(R.id.ib_parise);
        // 0 leaves the button unselected and clickable; any other value, e.g. 1, shows it selected
        // and stops taps on it.
        if (item.getTodayParised() == 0) {
            pariseButton.setSelected(false);
            pariseButton.setClickable(true);
        } else {
            pariseButton.setSelected(true);
            pariseButton.setClickable(false);
        }
    }
}
