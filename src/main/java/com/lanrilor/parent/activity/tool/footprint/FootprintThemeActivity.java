/*
 * Shows the theme page of one footprint activity. On start it reads the DetailModel extra,
 * measures the screen, sets up a three-column photo grid and requests the front page by send and
 * act ids. The response fills the title, content and end time and loads the lower background. It
 * also loads the upper background as a bitmap, whose size drives setTextView to place the four
 * text views. Tapping showList requests the student's report (level image, remark, class photos)
 * and swaps the button for the report panel; hideList and the back key swap them back.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.other.LookPicActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.footprint.FootprintModel;
import com.lanrilor.parent.model.tool.footprint.FootprintThemeModel;
import com.lanrilor.parent.model.tool.footprint.StuResultModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.DisplayUtil;
import com.lanrilor.parent.util.bar.StatusBarUtil;
import com.lanrilor.parent.view.StateLayout;

import java.util.ArrayList;

@ActivityInfo(layout = R.layout.activity_tool_footprint_theme)
public class FootprintThemeActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_endTip)
    TextView tv_endTip;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.showList)
    View showList;
    @BindView(R.id.hideList)
    View hideList;
    @BindView(R.id.rl_allList)
    RelativeLayout rl_allList;
    @BindView(R.id.iv_mainbg)
    ImageView iv_mainbg;
    @BindView(R.id.iv_upbg)
    ImageView iv_upbg;
    @BindView(R.id.state)
    StateLayout state;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.level)
    ImageView level;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.pic_list)
    RecyclerView pic_list;
    @BindView(R.id.no_pic)
    TextView no_pic;
    /**
     * Screen size in pixels, read once in init: setTextView scales the background to width and
     * anchors its bottom at height.
     */
    private int width;
    private int height;
    /**
     * 60dp converted to pixels in init and used as both side margins of tvContent; the toTop
     * fields are recomputed on each upper-background load.
     */
    private int toLeft;
    private int toTop1;
    private int toTop2;
    private int toTop3;
    private int toTop4;
    public static final String tag = "FootprintThemeActivity";

    /**
     * Comes from the "DetailModel" intent extra, and refresh and initListData dereference it, so
     * the launching intent must carry that extra.
     */
    private FootprintModel.DetailModel detailModel;

    /**
     * Starts with no data and is filled only by initListData; its whole data list is also handed
     * to LookPicActivity on a click.
     */
    BaseQuickAdapter<String, BaseViewHolder> picAdapter;

    @Override
    protected void init() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        this.detailModel = ((FootprintModel.DetailModel) getIntent().getSerializableExtra("DetailModel"));
        // The reload hook reruns the same front-page request, so a retry repeats the full page
        // fill.
        statelayout.setOnReLoadListener(() -> refresh());

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Values are in physical pixels, the same unit as the margins set in setTextView.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;

        toLeft = DisplayUtil.dip2px(this, 60f);
        pic_list.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_foot_them_img, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.img);
                // Placeholder and error both show colorEEE, so a failed photo stays a grey cell.
                Glide.with(FootprintThemeActivity.this).load(item).placeholder(R.color.colorEEE).error(R.color.colorEEE).into(imageView);

                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(FootprintThemeActivity.this, LookPicActivity.class);
                    // The position is read when the click happens, not when the cell is bound, so
                    // it matches the holder's current place in the list.
                    intent.putExtra("startPos", helper.getAdapterPosition());
                    // The cast requires the adapter's list to be an ArrayList; it holds whatever
                    // list result.getClassImgs() returned.
                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) picAdapter.getData());
                    startActivity(intent);
                });
            }
        };
        pic_list.setAdapter(picAdapter);

        refresh();
    }

    /**
     * Reads the status_bar_height id from the platform's internal dimen class by reflection and
     * converts it to pixels; any exception is printed and 0 is returned.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            //获取R文件夹中的dimens文件对象
            Object object = clazz.newInstance();
            int resourceId = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            //获得对象中的属性值,这里是状态栏的高度
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public void refresh() {
        HttpHeper.get().toolService().frontPage(detailModel.getSend_id(),
                detailModel.getAct_id()).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<FootprintThemeModel>(statelayout) {
            @Override
            public void onCallBackSuccess(FootprintThemeModel data) {
                Glide.with(FootprintThemeActivity.this).load(data.getBackgroundDown()).into(iv_mainbg);
                // The text positions are only set in this bitmap callback, so with no upper image
                // the four text views keep their positions from the layout XML.
                if (!TextUtils.isEmpty(data.getBackgroundUp())) {
                    Glide.with(FootprintThemeActivity.this).asBitmap().load(data.getBackgroundUp()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int imgWidth = resource.getWidth();
                            int imgHeight = resource.getHeight();
                            setTextView(data, imgWidth, imgHeight);
                            iv_upbg.setImageBitmap(resource);
                        }
                    });
                }

                tvTitle.setText(data.getTheme());
                tvContent.setText(data.getContent());
                tvEndTime.setText(data.getEnd_time());
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // the server's font colours must be colour strings such as "#RRGGBB".
                tvTitle.setTextColor(Color.parseColor(data.getTitleFontColor()));
                tv_endTip.setTextColor(Color.parseColor(data.getOverFontColor()));
                tvEndTime.setTextColor(Color.parseColor(data.getOverFontColor()));
            }
        });
    }

    // 按背景图(设计高度2668)的比例定位各文字的上边距
    private void setTextView(FootprintThemeModel data, int outWidth, int outHeight) {
        // Height of the image drawn at screen width, with its bottom on the screen's bottom, also
        // when it is not taller than the screen. Example: 750x2668 on a 1080x1920 screen gives
        // 2668/750*1080 = 3841.92, so top = 1920 - 3841.92 = -1921.92.
        double imgHeigth = (Double.valueOf("" + outHeight) / Double.valueOf("" + outWidth)) * width;
        double top = height - imgHeigth;

        // Regulation 0 picks one set of design anchors and any other value the second set.
        // Continuing the example, imgHeigth/2668 is 1.44, so toTop1 = -1921.92 + 300*1.44 =
        // -1489.92, cast to -1489, and toTop4 = -1921.92 + 3168 = 1246.
        if (data.getRegulation() == 0) {
            toTop1 = (int) (top + (imgHeigth * 300 / 2668));
            toTop2 = (int) (top + (imgHeigth * 820 / 2668));
            toTop3 = (int) (top + (imgHeigth * 2100 / 2668));
            toTop4 = (int) (top + (imgHeigth * 2200 / 2668));
        } else {
            toTop1 = (int) (top + (imgHeigth * 310 / 2668));
            toTop2 = (int) (top + (imgHeigth * 865 / 2668));
            toTop3 = (int) (top + (imgHeigth * 2020 / 2668));
            toTop4 = (int) (top + (imgHeigth * 2280 / 2668));
        }

        // The casts require each text view's parent to be a RelativeLayout. Each setMargins call
        // also replaces any margins from the XML.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.setMargins(0, toTop1, 0, 0);
        tvTitle.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        // Only the content text gets side margins, which keeps it 60dp in from both screen edges.
        layoutParams2.setMargins(toLeft, toTop2, toLeft, 0);
        tvContent.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tv_endTip.getLayoutParams();
        layoutParams3.setMargins(0, toTop3, 0, 0);
        tv_endTip.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) tvEndTime.getLayoutParams();
        layoutParams4.setMargins(0, toTop4, 0, 0);
        tvEndTime.setLayoutParams(layoutParams4);
    }

    @OnClick(R.id.showList)
    void showList() {
        // Runs before the panel is shown and on every open, so each tap fetches the report again.
        initListData();
        showList.setVisibility(View.GONE);
        rl_allList.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.hideList)
    void hideList() {
        rl_allList.setVisibility(View.GONE);
        showList.setVisibility(View.VISIBLE);
    }

    void initListData() {
        // Needs the current student in UserRequest to have both a child and class details, for the
        // child id and the school id.
        HttpHeper.get().toolService().getActStu(UserRequest.getInstance().getStudent().getChild().getId(),
                detailModel.getSend_id(), UserRequest.getInstance().getStudent().getClassDetail().getSchoolId()).compose(getThread())
                .compose(bindToLifecycle()).subscribe(new CommonCallBack<StuResultModel>(state) {
            @Override
            public void onCallBackSuccess(StuResultModel result) {
                title.setText(UserRequest.getInstance().getStudent().getChild().getStuName() + "同学“活动报告单”");
                Glide.with(FootprintThemeActivity.this).load(result.getLevelImg()).error(R.color.colorEEE).placeholder(R.color.colorEEE).into(level);
                comment.setText(result.getRemark());
                // On a null or empty list the grid is hidden but its data is not cleared, so
                // photos from an earlier load stay in the adapter.
                if (null != result.getClassImgs() && !result.getClassImgs().isEmpty()) {
                    pic_list.setVisibility(View.VISIBLE);
                    no_pic.setVisibility(View.GONE);
                    picAdapter.setNewData(result.getClassImgs());
                } else {
                    pic_list.setVisibility(View.GONE);
                    no_pic.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the report panel's StateLayout shows its empty view and the message
                // is shown as a toast.
                state.showEmptyView();
                showToast(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the report panel is open, back closes it and restores the button instead of
        // leaving the page.
        if (rl_allList.getVisibility() == View.VISIBLE) {
            rl_allList.setVisibility(View.GONE);
            showList.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
