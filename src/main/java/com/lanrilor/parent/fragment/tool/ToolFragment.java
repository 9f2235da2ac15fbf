/*
 * Loads the school's tool groups, flattens them into one list shown in a four-column grid, and
 * shows a banner when images come back. onRealLoaded starts initToolData, creates ToolAdapter over
 * toolEntityList, and sets a span lookup that gives type-2 items a whole row and other items one
 * cell. The response handler appends each non-empty group's tools followed by a
 * ToolModel.ItemModel(true) entry, then notifies the adapter. Tapping a tool opens a screen chosen
 * by its tools id.
 */
package com.lanrilor.parent.fragment.tool;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.WebViewActivity;
import com.lanrilor.parent.activity.mine.MyFileActivity;
import com.lanrilor.parent.activity.tool.award.HonoraryAwardActivity;
import com.lanrilor.parent.activity.tool.footprint.FootprintActivity;
import com.lanrilor.parent.activity.tool.leave.AskForLeaveActivity;
import com.lanrilor.parent.activity.tool.mailbox.MailBoxActivity;
import com.lanrilor.parent.activity.tool.select.SelectClassActivity;
import com.lanrilor.parent.activity.tool.test.PhaseTestActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.LazyFragment;
import com.lanrilor.parent.model.tool.ToolModel;
import com.lanrilor.parent.model.tool.ToolsTypeModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 类名：ToolFragment
 * <p>
 *
 **/

public class ToolFragment extends LazyFragment {
    /**
     * Columns per row; a type-2 item takes all four.
     */
    private static final int SPAN_COUNT = 4;

    @BindView(R.id.recycer)
    RecyclerView recycerView;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.tool_title)
    TextView tool_title;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * The adapter, the span lookup and the response handler share this list; the lookup reads it
     * by adapter position.
     */
    List<ToolModel.ItemModel> toolEntityList = new ArrayList<>();

    BaseMultiItemQuickAdapter adapter;

    @Override
    protected void onRealLoaded() {
        initToolData();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        adapter = new ToolAdapter(toolEntityList);
        recycerView.setAdapter(adapter);
        recycerView.setNestedScrollingEnabled(false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Any position past the end of toolEntityList gets a full row, so the get below is
                // never called out of range.
                if (position >= toolEntityList.size()) {
                    return SPAN_COUNT;
                }
                // 分组头占满一行，普通工具占一格
                return toolEntityList.get(position).getItemType() == 2 ? SPAN_COUNT : 1;
            }
        });
        recycerView.setLayoutManager(gridLayoutManager);

        // Retry re-runs the same request.
        statelayout.setOnReLoadListener(this::initToolData);
    }

    private void initToolData() {
        HttpHeper.get()
                .toolService()
                .allApply(UserRequest.getInstance().getUser().getSchoolId(), 2)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<ToolsTypeModel>(statelayout) {
                    @Override
                    public void onCallBackSuccess(ToolsTypeModel toolsTypeModel) {


                        // A null model or a null group list ends on the empty view, with nothing
                        // appended and the banner untouched.
                        if (toolsTypeModel == null) {
                            statelayout.showEmptyView();
                            return;
                        }
                        List<ToolModel> list = toolsTypeModel.getApplyTools();

                        if (list == null) {
                            statelayout.showEmptyView();
                            return;
                        }

                        for (int i = 0; i < list.size(); i++) {
                            ToolModel toolModel = list.get(i);
                            List<ToolModel.ItemModel> models = toolModel.getTools();
                            // A null or empty group adds nothing, not even the extra entry; groups
                            // of 3, 0 and 2 tools yield 3 + 1 + 2 + 1 = 7 entries.
                            if (models != null && models.size() >= 1) {
                                for (int j = 0; j < models.size(); j++) {
                                    toolEntityList.add(models.get(j));
                                }
                                toolEntityList.add(new ToolModel.ItemModel(true));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        List<String> bannerImgList = toolsTypeModel.getAllocation().getImgs();
                        // With no images the banner is hidden; with at least one it is configured
                        // and started.
                        if (bannerImgList!=null&&bannerImgList.size()>0){
                            initBanner(bannerImgList);
                        }else {
                            banner.setVisibility(View.GONE);
                        }
                    }
                });
    }
    /**
     * Sets circle indicators centred, autoplay every 3000 ms and loading through GildeImageLoader,
     * then calls start after all settings so it runs with them.
     */
    private void initBanner(List<String> bannerImgList) {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GildeImageLoader());
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置图片网址或地址的集合
        banner.setImages(bannerImgList);
        banner.start();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_tool;
    }

    public class ToolAdapter extends BaseMultiItemQuickAdapter<ToolModel.ItemModel, BaseViewHolder> {

        /**
         * Type 1 maps to item_main_tool and type 2 to item_main_tool_head; each item's getItemType
         * picks its layout.
         */
        public ToolAdapter(List<ToolModel.ItemModel> data) {
            super(data);
            addItemType(1, R.layout.item_main_tool);
            addItemType(2, R.layout.item_main_tool_head);
        }

        @Override
        protected void convert(BaseViewHolder helper, ToolModel.ItemModel item) {
            // Only type-1 rows are bound; type-2 rows show their layout with no data set.
            switch (helper.getItemViewType()) {
                case 1:
                    Glide.with(getContext()).load(item.getToolsImg()).into((ImageView) helper.getView(R.id.img));
                    helper.setText(R.id.tv_name, item.getToolsName());
                    helper.itemView.setOnClickListener((v) -> {
                        // The listed ids open fixed screens. Id 39 opens the item's url in
                        // WebViewActivity, and any other id opens MyFileActivity titled with the
                        // tool name.
                        switch (item.getToolsId()) {
                            case 7:
                                startActivity(AskForLeaveActivity.class);
                                break;
                            case 37:
                                startActivity(HonoraryAwardActivity.class);
                                break;
                            case 38:
                                startActivity(FootprintActivity.class);
                                break;
                            case 36:
                                startActivity(SelectClassActivity.class);
                                break;
                            case 24:
                                startActivity(PhaseTestActivity.class);
                                break;
                                case 42:
                                startActivity(MailBoxActivity.class);
                                break;
                            case 39:
                                Intent intent2 = new Intent(getContext(), WebViewActivity.class);
                                intent2.putExtra("url", item.getUrl());
                                startActivity(intent2);
                                break;
                            default:
                                Intent intent = new Intent(getContext(), MyFileActivity.class);
                                intent.putExtra("title",item.getToolsName());
                                startActivity(intent);
                                break;
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Image loader for the banner; the cast to String holds because initBanner only receives the
     * List<String> from the response.
     */
    class GildeImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            String img=(String)path;
            //加载图片
            Glide.with(context)
                    .load(img)
                    .into(imageView);
        }
    }
}
