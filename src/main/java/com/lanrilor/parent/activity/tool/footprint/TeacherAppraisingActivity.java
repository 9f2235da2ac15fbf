/*
 * Shows the teacher's themed appraisal page for one footprint item, using the DetailModel passed
 * in the intent. init measures the screen and makes the foreground view exactly screen-sized. It
 * then starts two independent requests: one for the theme and one for the students' images. The
 * theme callback loads the background and text right away. It loads the foreground as a bitmap,
 * whose pixel size drives setTextView to place the four text views against a 2668-pixel-high
 * design. The image request replaces dataPic and installs a fresh adapter, and statelayout1's
 * reload listener repeats only that request.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.tool.ShowPicAdapter;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.footprint.FootprintModel;
import com.lanrilor.parent.model.tool.footprint.FootprintThemeModel;
import com.lanrilor.parent.model.tool.footprint.StuImgsModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.DisplayUtil;
import com.lanrilor.parent.util.bar.StatusBarUtil;
import com.lanrilor.parent.view.StateLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_tool_appraising_show)
public class TeacherAppraisingActivity extends BaseActivity {
    /**
     * Screen size in pixels, filled once in init and read by setTextView for scaling.
     */
    private int width;
    private int height;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.statelayout1)
    StateLayout statelayout1;
    /**
     * Horizontal margin for the content text: 60dp in pixels, applied on both sides. toTop1 to
     * toTop4 are the top margins computed by setTextView for the title, content, end tip and end
     * time.
     */
    private int toLeft;
    private int toTop1;
    private int toTop2;
    private int toTop3;
    private int toTop4;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_endTip)
    TextView tv_endTip;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pic_list)
    RecyclerView pic_list;

    @BindView(R.id.iv_mainbg)
    ImageView iv_mainbg;
    @BindView(R.id.iv_bgup)
    ImageView iv_bgup;

    /**
     * Recreated on every successful image load; dataPic is the list handed to it and is refilled
     * in place.
     */
    private ShowPicAdapter adapter;
    private List<StuImgsModel> dataPic = new ArrayList<>();
    /**
     * Supplies the send id, act id and class id used by both requests, so it must be read before
     * either request starts.
     */
    private FootprintModel.DetailModel detailModel;

    @Override
    protected void init() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //亮色主题
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Read before initThemeView and initPicList, because both dereference detailModel when
        // building their requests.
        detailModel = (FootprintModel.DetailModel) getIntent().getSerializableExtra("DetailModel");
        // The window's display metrics give the pixel size that the foreground view and the margin
        // math are both based on.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        toLeft = DisplayUtil.dip2px(this, 60);
        // The foreground view is forced to exactly one screen, which is the box setTextView
        // assumes when it scales and centers the image.
        ViewGroup.LayoutParams layoutParams = iv_bgup.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        iv_bgup.setLayoutParams(layoutParams);
        // The two requests run concurrently, and neither depends on the other finishing.
        initThemeView();
        // A reload from the image-list state view retries only the image request; the theme
        // request is not repeated here.
        statelayout1.setOnReLoadListener(new StateLayout.OnReLoadListener() {
            @Override
            public void onReLoad() {
                initPicList();
            }
        });
        initPicList();
    }

    /**
     * Looks up the internal status_bar_height dimension id by reflection and converts it to
     * pixels. Any exception along the way is printed and the method returns 0.
     */
    private int getStatusBarHeight() {
        Class<?> c;
        Object obj;
        Field field;
        int resourceId, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The static field holds a resource id, read from a throwaway instance and parsed back
            // from its string form.
            resourceId = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }

    void initThemeView() {
        // The theme is requested by send id and act id, and results arrive through CommonCallBack
        // tied to statelayout.
        HttpHeper.get().toolService().frontPage(detailModel.getSend_id(), detailModel.getAct_id())
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<FootprintThemeModel>(statelayout) {
                    @Override
                    public void onCallBackSuccess(FootprintThemeModel m) {
                        //设置背景
                        Glide.with(TeacherAppraisingActivity.this).load(m.getBackgroundDown()).into(iv_mainbg);
                        /*显示前景*/
                        Glide.with(TeacherAppraisingActivity.this).asBitmap().load(m.getBackgroundUp()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Margins are computed from the image's own pixel size first, then
                                // the bitmap is displayed, both in the same callback.
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                setTextView(m, imageWidth, imageHeight);
                                iv_bgup.setImageBitmap(resource);

                            }
                        });

                        /*设置文字内容*/
                        tvTitle.setText(m.getTheme());
                        // The texts are set as soon as the theme arrives, independent of the
                        // foreground load. Their positions only change once the bitmap is ready.
                        tvContent.setText(m.getContent());
                        tvEndTime.setText(m.getEnd_time());
                        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a color
                        // name, and throws IllegalArgumentException on any other string.
                        tvTitle.setTextColor(Color.parseColor(m.getTitleFontColor()));
                        // The end tip and the end time share one color from the theme.
                        tv_endTip.setTextColor(Color.parseColor(m.getOverFontColor()));
                        tvEndTime.setTextColor(Color.parseColor(m.getOverFontColor()));
                    }
                });
    }

    /**
     * 根据前景图的尺寸计算各文字的上边距（以2668像素高的设计图为基准）
     */
    private void setTextView(FootprintThemeModel model, int imageWidth, int imageHeight) {
        // realHeight is the height of the foreground when it is scaled to the screen width. The
        // full-screen view crops the image to fill it, so one that is not taller than the screen
        // at that width is drawn at the screen height, and surpluse is 0.
        double realHeight = Double.valueOf(imageHeight + "") / Double.valueOf(imageWidth + "") * width;
        if (realHeight < height) {
            realHeight = height;
        }
        // Half the gap between the screen and the scaled image. Example: screen 1080x2340, image
        // 1000x2668: realHeight = 2668/1000*1080 = 2881.44, surpluse = (2340-2881.44)/2 = -270.72.
        double surpluse = (height - realHeight) / 2;
        // A regulation of 0 picks one set of design offsets and any other value picks the second.
        // Continuing the example: toTop1 = -270.72 + 2881.44*300/2668 = -270.72 + 324 = 53.28,
        // cast to 53. toTop2 = -270.72 + 885.6 = 614.88, cast to 614.
        if (model.getRegulation() == 0) {
            toTop1 = (int) (surpluse + realHeight * 300 / 2668);
            toTop2 = (int) (surpluse + realHeight * 820 / 2668);
            toTop3 = (int) (surpluse + realHeight * 2100 / 2668);
            toTop4 = (int) (surpluse + realHeight * 2200 / 2668);
        } else {
            toTop1 = (int) (surpluse + realHeight * 310 / 2668);
            toTop2 = (int) (surpluse + realHeight * 865 / 2668);
            toTop3 = (int) (surpluse + realHeight * 2020 / 2668);
            toTop4 = (int) (surpluse + realHeight * 2280 / 2668);
        }
        // Each text view's layout params are cast to RelativeLayout.LayoutParams, so these views
        // must sit directly in a RelativeLayout. Only the content view also gets the side margins.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.setMargins(0, toTop1, 0, 0);
        tvTitle.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams2.setMargins(toLeft, toTop2, toLeft, 0);
        tvContent.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tv_endTip.getLayoutParams();
        layoutParams3.setMargins(0, toTop3, 0, 0);
        tv_endTip.setLayoutParams(layoutParams3);
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) tvEndTime.getLayoutParams();
        layoutParams4.setMargins(0, toTop4, 0, 0);
        tvEndTime.setLayoutParams(layoutParams4);
    }

    /**
     * Students' images are requested by send id and class id, with statelayout1 showing the
     * loading, empty and error states.
     */
    void initPicList() {
        HttpHeper.get().toolService().getStuImgs(detailModel.getSend_id(), detailModel.getClass_id())
                .compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<List<StuImgsModel>>(statelayout1) {
            @Override
            public void onCallBackSuccess(List<StuImgsModel> list) {
                // A null or empty reply shows the empty view and leaves dataPic and any existing
                // adapter untouched.
                if (list == null || list.size() == 0) {
                    statelayout1.showEmptyView();
                    return;
                }
                // Clearing before adding replaces the old list instead of appending, so a reload
                // does not duplicate images.
                dataPic.clear();
                dataPic.addAll(list);
                statelayout1.showContentView();
                initRecyclerview();

            }

            // On failure the error view is shown, and its reload listener calls initPicList again.
            @Override
            public void onFail(String error) {
                statelayout1.showErrorView();
            }
        });
    }

    /**
     * Each call sets a new vertical LinearLayoutManager and a new ShowPicAdapter over the shared
     * dataPic list.
     */
    private void initRecyclerview() {
        pic_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShowPicAdapter(dataPic, this);
        pic_list.setAdapter(adapter);
    }

}
