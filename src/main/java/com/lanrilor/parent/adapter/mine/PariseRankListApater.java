/*
 * Binds each PariseRankModel to a ranking row. The user's head image and nickname come from
 * getUsers(); the row also shows a date, a count and a rank number computed from the row's
 * position.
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
import com.lanrilor.parent.model.mine.PariseRankModel;

import java.util.List;

public class PariseRankListApater extends BaseQuickAdapter<PariseRankModel, BaseViewHolder> {
    private Context context;

    public PariseRankListApater(@Nullable List<PariseRankModel> data, Context context) {
        super(R.layout.list_parise_rank_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PariseRankModel item) {
        //头像
        ImageView headView = helper.getView(R.id.civ_personal_info_head);
        //点赞按钮
        ImageButton pariseButton = helper.getView(R.id.ib_parise);

        // 显示图片
        Glide.with(context).load(item.getUsers().getHeadimg())
                .placeholder(R.drawable.men)
                .error(R.drawable.men)
                .into(headView);

        helper.setText(R.id.name, item.getUsers().getNickName());

        helper.setText(R.id.data, item.getPariseDate());
        // Rank is the layout position plus one, so the first row reads "1". The ranking therefore
        // follows the list order, not the count values.
        helper.setText(R.id.tv_position, "" + (helper.getLayoutPosition() + 1));
        // Concatenating with "" turns the numeric count into a string for the text view.
        helper.setText(R.id.parise_count, "" + item.getCount());
    }
}
