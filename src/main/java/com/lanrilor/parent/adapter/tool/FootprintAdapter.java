/*
 * Binds a list of month groups, each showing a time label above a nested vertical list of activity
 * cards built by the inner DetailAdapter. The outer convert creates a fresh layout manager and
 * DetailAdapter on every bind, so a recycled row never keeps the previous group's cards. Each
 * card's look and click target come from its activity state and end flag: state 3 opens the report
 * screen, state 1 opens the theme screen, and any other state opens either the teacher-appraising
 * screen or the image screen. The shared context field serves both Glide loads and activity
 * launches from the inner class.
 */
package com.lanrilor.parent.adapter.tool;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.footprint.FootprinImgActivity;
import com.lanrilor.parent.activity.tool.footprint.FootprintReportActivity;
import com.lanrilor.parent.activity.tool.footprint.FootprintThemeActivity;
import com.lanrilor.parent.activity.tool.footprint.TeacherAppraisingActivity;
import com.lanrilor.parent.model.tool.footprint.FootprintModel;
import com.lanrilor.parent.model.tool.footprint.FootprintModel.DetailModel;
import com.lanrilor.parent.util.click.AntiShake;

import java.util.List;

public class FootprintAdapter extends BaseQuickAdapter<FootprintModel, BaseViewHolder> {
    /**
     * Held for the inner DetailAdapter, which uses it for Glide loads and for starting activities.
     */
    private Context context;

    public FootprintAdapter(List<FootprintModel> data, Context context) {
        super(R.layout.item_footprint_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FootprintModel item) {
        helper.setText(R.id.tv_time, item.getYearAndMonth());
        RecyclerView detaileRv = helper.getView(R.id.recyclerView);
        List<DetailModel> detailList = item.getActivityBetailsBeanList();
        detaileRv.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter on each bind replaces whatever list this recycled RecyclerView showed
        // before, so cards from another month never linger.
        detaileRv.setAdapter(new DetailAdapter(detailList));
    }

    class DetailAdapter extends BaseQuickAdapter<DetailModel, BaseViewHolder> {


        public DetailAdapter(@Nullable List<DetailModel> data) {
            super(R.layout.item_footprint_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailModel item) {
            ImageView bgImage = helper.getView(R.id.iv_bg);
            Glide.with(context).load(item.getBackgroundImage()).into(bgImage);

            // Views are recycled, so both report panels are hidden, the class name is shown and
            // the old listener is cleared first; each branch below then turns on only what its
            // state needs.
            helper.getView(R.id.ll_no_report).setVisibility(View.GONE);
            helper.getView(R.id.ll_is_report).setVisibility(View.GONE);
            helper.getView(R.id.tv_class_name).setVisibility(View.VISIBLE);
            View cardView = helper.getView(R.id.cardview);
            cardView.setOnClickListener(null);
            helper.setText(R.id.tv_title, item.getActiviyName())
                    .setText(R.id.tv_end_time, "活动截止时间: " + item.getActiviyEndTiem())
                    .setText(R.id.tv_class_name, "班级：" + item.getClassName());

            // is_end 0 shows the over badge and hides the tip; any other value does the reverse.
            if (item.getIs_end() == 0) {
                helper.getView(R.id.iv_over).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_tip).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_over).setVisibility(View.GONE);
                helper.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
            }

            // State 3 shows the like, reply and view counts in place of the class name, and the
            // card opens the growth report.
            if (item.getActiviyState() == 3) {
                //平台评论完成 成长报告完成
                cardView.setOnClickListener(v -> {
                    // The report screen opens only when AntiShake.check returns false for this
                    // view id; the item is sent as the "DetailModel" extra, so DetailModel has to
                    // be Serializable or Parcelable for putExtra to accept it.
                    if (!AntiShake.check(v.getId())) {
                        context.startActivity(new Intent(context, FootprintReportActivity.class).putExtra("DetailModel", item));
                    }
                });
                helper.getView(R.id.tv_class_name).setVisibility(View.GONE);
                helper.getView(R.id.ll_is_report).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_likeCount, "" + item.getDianzanNum())
                        .setText(R.id.tv_commentCount, item.getHuifuNum() + "条")
                        .setText(R.id.tv_lookCount, "共" + item.getSelectNum() + "人");
            } else {
                if (item.getActiviyState() == 1) {
                    //图片选择中
                    cardView.setOnClickListener(v -> {
                        if (AntiShake.check(v.getId())) {
                            return;
                        }
                        Intent intent = new Intent(context, FootprintThemeActivity.class);
                        intent.putExtra("DetailModel", item);
                        context.startActivity(intent);
                    });
                } else {
                    //成长报告未完成
                    helper.getView(R.id.ll_no_report).setVisibility(View.VISIBLE);
                    //老师评论未完成 或者 家长未完成图片选择，不能看图片
                    cardView.setOnClickListener(v -> {
                        if (AntiShake.check(v.getId())) {
                            return;
                        }
                        Intent intent = new Intent();
                        // Example: is_end 1 with patriarch_state 0 opens FootprinImgActivity,
                        // while is_end 0, or patriarch_state 1 with any end flag, opens
                        // TeacherAppraisingActivity.
                        if (item.getIs_end() == 0 || item.getPatriarch_state() == 1) {
                            intent.setClass(context, TeacherAppraisingActivity.class);
                        } else {
                            intent.setClass(context, FootprinImgActivity.class);
                        }
                        intent.putExtra("DetailModel", item);
                        context.startActivity(intent);
                    });
                }
            }
        }
    }

}
