/*
 * Shows grouped test lists, where each outer row has a title and a nested vertical list whose row
 * layout and fields depend on the group's type. ListModel carries the type, title and the group's
 * TestDetail entries, and convert picks one of three inner adapters from the type, installing it
 * fresh on each bind. Every inner row opens WebViewActivity with the test's title, address and two
 * test ids. The rows differ only in what they display: a status chip and deadline, a deadline
 * alone, or a grade.
 */
package com.lanrilor.parent.adapter.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.WebViewActivity;
import com.lanrilor.parent.model.tool.test.TestModel;
import com.lanrilor.parent.util.click.AntiShake;
import com.lanrilor.parent.view.CustomStateText;

import java.util.ArrayList;
import java.util.List;

public class PhaseTestAdapter extends BaseQuickAdapter<PhaseTestAdapter.ListModel, BaseViewHolder> {
    private Context context;

    public PhaseTestAdapter(Context context) {
        // Starts empty; no groups show until the base adapter's list is filled with ListModel
        // entries.
        super(R.layout.item_phase_test_list, new ArrayList<>());
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PhaseTestAdapter.ListModel item) {
        helper.setText(R.id.tv_time, item.getTitle());
        RecyclerView detailRv = helper.getView(R.id.recyclerView);
        List<TestModel.TestDetail> detailList = item.getList();
        detailRv.setLayoutManager(new LinearLayoutManager(context));
        // The layout manager and adapter are replaced on every bind so a recycled row can switch
        // between the three row styles without leftover state.
        if (item.getType() == 0) {
            detailRv.setAdapter(new DetailAdapter1(detailList));
        } else if (item.getType() == 1) {
            detailRv.setAdapter(new DetailAdapter2(detailList));
        } else {
            detailRv.setAdapter(new DetailAdapter3(detailList));
        }
    }

    /**
     * Static, so groups can be built without an adapter instance; its list is handed straight to
     * whichever inner adapter the type selects.
     */
    public static class ListModel {
        // 0 -> DetailAdapter1, 1 -> DetailAdapter2, otherwise DetailAdapter3
        private int type;
        private String title;
        private List<TestModel.TestDetail> list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<TestModel.TestDetail> getList() {
            return list;
        }

        public void setList(List<TestModel.TestDetail> list) {
            this.list = list;
        }
    }

    class DetailAdapter1 extends BaseQuickAdapter<TestModel.TestDetail, BaseViewHolder> {
        public DetailAdapter1(@Nullable List<TestModel.TestDetail> data) {
            super(R.layout.item_phase_test_detail_one, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestModel.TestDetail item) {
            CustomStateText customStateText = helper.getView(R.id.tip);
            // Status 0 gives a yellow chip with dark text; any other status gives a blue chip with
            // white text and the view-result label.
            if (item.getStatus() == 0) {
                customStateText.setText("进行中");
                customStateText.setTextColor(Color.parseColor("#333333"));
                customStateText.setSolidColor(Color.parseColor("#FED504"));
            } else {
                customStateText.setText("查看结果");
                customStateText.setTextColor(Color.parseColor("#ffffff"));
                customStateText.setSolidColor(Color.parseColor("#0087FC"));
            }
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_data, "截止时间：" + item.getOverTime());

            // A new listener is set on each bind, replacing the one from the item this recycled
            // view showed before, so the click always uses the current item.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the launch when AntiShake.check returns true for this view id.
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    // The web page receives the title and url plus both test ids; these four extra
                    // keys are the same in all three inner adapters.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("url", item.getSkipAddRess());
                    intent.putExtra("MentalTestId", item.getMentalTestId());
                    intent.putExtra("sendMentalTestId", item.getSendMentalTestId());
                    context.startActivity(intent);
                }
            });
        }
    }

    class DetailAdapter2 extends BaseQuickAdapter<TestModel.TestDetail, BaseViewHolder> {

        public DetailAdapter2(@Nullable List<TestModel.TestDetail> data) {
            super(R.layout.item_phase_test_detail_two, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestModel.TestDetail item) {
            // Same launch as DetailAdapter1 but without the status chip; tv_data shows the
            // deadline.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_data, "截止时间：" + item.getOverTime());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("url", item.getSkipAddRess());
                    intent.putExtra("MentalTestId", item.getMentalTestId());
                    intent.putExtra("sendMentalTestId", item.getSendMentalTestId());
                    context.startActivity(intent);
                }
            });
        }
    }

    class DetailAdapter3 extends BaseQuickAdapter<TestModel.TestDetail, BaseViewHolder> {

        public DetailAdapter3(@Nullable List<TestModel.TestDetail> data) {
            super(R.layout.item_phase_test_detail_three, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestModel.TestDetail item) {
            // Here tv_data holds the grade instead of a deadline, and the first test id is read
            // through getmentalTestId rather than getMentalTestId.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_data, item.getGrade());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("url", item.getSkipAddRess());
                    intent.putExtra("MentalTestId", item.getmentalTestId());
                    intent.putExtra("sendMentalTestId", item.getSendMentalTestId());
                    context.startActivity(intent);
                }
            });
        }
    }

}
