/*
 * Shows the theme page of one footprint activity and lets the user attach up to three photos and
 * submit them. init reads the DetailModel extra, stretches the top image to the screen and
 * requests the theme. When the top bitmap arrives, setTextView places the four text views in
 * proportion to its size. Photos come from the camera through TakePictureUtils, or from the
 * gallery through Matisse once read-storage permission is held. Both routes append to paths, which
 * is passed to the grid adapter. Commit uploads the paths, joins the returned ids, posts them with
 * the activity id, then fires FootprintActivity.tag so the list reloads.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.community.ChosePicAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.tool.footprint.FootprintModel;
import com.lanrilor.parent.model.tool.footprint.FootprintThemeModel;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.BaseFunctionCallBack;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.DisplayUtil;
import com.lanrilor.parent.util.UpdataFileUtil;
import com.lanrilor.parent.util.bar.StatusBarUtil;
import com.lanrilor.parent.util.picture.FileUtils;
import com.lanrilor.parent.util.picture.GlideEngine4;
import com.lanrilor.parent.util.picture.TakePictureUtils;
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.tkk.api.RxEventProcessor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@ActivityInfo(layout = R.layout.activity_tool_teacher_appraising)
@RuntimePermissions
public class FootprinImgActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Screen size in pixels, set in init and read by setTextView to scale the design offsets.
     */
    private int width, height;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.statelayout)
    StateLayout statelayout;

    ChosePicAdapter adapter;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_endTip)
    TextView tv_endTip;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_mainbg)
    ImageView iv_mainbg;
    /**
     * Comes from the Intent extra "DetailModel"; initThemeView and commitData dereference it, so
     * the caller must supply it.
     */
    private FootprintModel.DetailModel detailModel;
    @BindView(R.id.iv_bgup)
    ImageView iv_bgup;
    @BindView(R.id.recyc_pic)
    RecyclerView recyc_pic;
    /**
     * Local file paths of the chosen images, in the order shown by the grid; addPic and
     * maxSelectable keep the count at no more than 3.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private int toLeft;//距离到左边的距离
    private int toTop1;//距离上边的距离
    /**
     * Top margins for the content, tip and end-time views, recomputed on each setTextView call.
     */
    private int toTop2;
    private int toTop3, toTop4;
    public TakePictureUtils takePictureUtils;//拍照工具类

    @Override
    protected void init() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // A missing extra leaves detailModel null, and initThemeView below then fails on
        // getSend_id.
        detailModel = (FootprintModel.DetailModel) getIntent().getSerializableExtra("DetailModel");
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Reads the full display metrics so width and height match the space that iv_bgup is
        // stretched to fill.
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // The content text is inset by 60dp on both the left and the right.
        toLeft = DisplayUtil.dip2px(this, 60);
        // The top image is forced to exactly screen size; setTextView's centring maths assumes
        // this.
        ViewGroup.LayoutParams layoutParams = iv_bgup.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        iv_bgup.setLayoutParams(layoutParams);
        initThemeView();

        // Three columns, so the maximum of three pictures fits on one row.
        recyc_pic.setLayoutManager(new GridLayoutManager(FootprinImgActivity.this, 3));
        adapter = new ChosePicAdapter(paths, this, true);
        recyc_pic.setAdapter(adapter);

        // No compression or cropping, so the file from the camera is added as-is.
        takePictureUtils = TakePictureUtils.Builder.from(this).isCompressor(false).isTailor(false).creat();
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void failed(int i, List<String> msg) {

            }

            @Override
            public void successful(File file) {
                // Append first, then notify at the new last index so the adapter and paths stay in
                // step.
                paths.add(file.getPath());
                adapter.notifyItemInserted(paths.size() - 1);
            }
        });
    }

    void initThemeView() {
        // Passing statelayout lets the callback drive loading and error views; bindToLifecycle
        // stops delivery after the activity ends.
        HttpHeper.get().toolService().frontPage(detailModel.getSend_id(), detailModel.getAct_id()).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<FootprintThemeModel>(statelayout) {
            @Override
            public void onCallBackSuccess(FootprintThemeModel data) {
                Glide.with(FootprinImgActivity.this).load(data.getBackgroundDown()).into(iv_mainbg);
                // Loaded as a Bitmap rather than straight into the view, so its pixel size is
                // known before the text is positioned.
                Glide.with(FootprinImgActivity.this).asBitmap().load(data.getBackgroundUp()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int bitmap_width = resource.getWidth();
                        int bitmap_height = resource.getHeight();
                        // Margins are set before the bitmap is shown, so the text and image appear
                        // in place together.
                        setTextView(data, bitmap_width, bitmap_height);
                        iv_bgup.setImageBitmap(resource);
                    }
                });


                tvTitle.setText(data.getTheme());
                tvContent.setText(data.getContent());
                tvEndTime.setText(data.getEnd_time());
                // The colour strings come from the server and must parse, e.g. "#RRGGBB";
                // otherwise parseColor throws IllegalArgumentException.
                tvTitle.setTextColor(Color.parseColor(data.getTitleFontColor()));
                tv_endTip.setTextColor(Color.parseColor(data.getOverFontColor()));
                // The tip and end-time views share the server's over-font colour.
                tvEndTime.setTextColor(Color.parseColor(data.getOverFontColor()));
            }
        });
    }

    /**
     * Places the four text views on the top image, scaled to screen width (to screen height when
     * that leaves it shorter than the screen) and centred vertically.
     * Positions come from a 2668-px-tall design. Example: screen 1080x1920, bitmap 1080x2668 gives
     * moleima 2668 and toTop0 -374. toTop1 is then 300 - 374 = -74.
     */
    private void setTextView(FootprintThemeModel data, int bitmap_width, int bitmap_height) {
        // Wrapping each int as a Double keeps the fraction: 2668/1080 gives about 2.47 instead of
        // 2, so 1080 wide yields 2668.
        double moleima = (Double.valueOf("" + bitmap_height) / Double.valueOf("" + bitmap_width)) * width;//按屏幕宽度缩放后的图片高度
        // The full-screen view crops the image to fill it, so an image that is not taller than
        // the screen at screen width is drawn at the screen height instead.
        if (moleima < height)
            moleima = height;
        // Negative when the scaled image is taller than the screen: half the overflow sits above
        // the top, so each offset moves up by that much.
        double toTop0 = (height - moleima) / 2;
        // The regulation value picks one of two sets of design positions; 0 uses the first, any
        // other value the second.
        if (data.getRegulation() == 0) {
            //按设计图高度2668等比换算各文字的上边距
            toTop1 = (int) ((300 * moleima) / 2668 + toTop0);
            toTop2 = (int) ((820 * moleima) / 2668 + toTop0);
            toTop3 = (int) ((2100 * moleima) / 2668 + toTop0);
            toTop4 = (int) ((2200 * moleima) / 2668 + toTop0);
        } else {
            // With the Javadoc's numbers this set gives toTop1 = 310 - 374 = -64 and toTop4 = 2280
            // - 374 = 1906.
            toTop1 = (int) ((310 * moleima) / 2668 + toTop0);
            toTop2 = (int) ((865 * moleima) / 2668 + toTop0);
            toTop3 = (int) ((2020 * moleima) / 2668 + toTop0);
            toTop4 = (int) ((2280 * moleima) / 2668 + toTop0);
        }

        // The casts require each text view's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        paramsTitle.setMargins(0, toTop1, 0, 0);
        tvTitle.setLayoutParams(paramsTitle);

        RelativeLayout.LayoutParams paramsContent = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        // Only the content view gets side margins, keeping long text inside the design's text
        // area.
        paramsContent.setMargins(toLeft, toTop2, toLeft, 0);
        tvContent.setLayoutParams(paramsContent);

        RelativeLayout.LayoutParams

                paramsTip = (RelativeLayout.LayoutParams) tv_endTip.getLayoutParams();
        paramsTip.setMargins(0, toTop3, 0, 0);
        tv_endTip.setLayoutParams(paramsTip);

        RelativeLayout.LayoutParams paramsTime = (RelativeLayout.LayoutParams) tvEndTime.getLayoutParams();
        paramsTime.setMargins(0, toTop4, 0, 0);
        tvEndTime.setLayoutParams(paramsTime);
    }

    @OnClick(R.id.ll_add)
    void addPic() {
        // The limit is three in total, counting both camera and gallery images.
        if (paths.size() == 3) {
            showToast("最多添加3张图片");
            return;
        }
        DialogProvider.getPhotoDialog(this, new DialogProvider.TakePicTypeListener() {
            @Override
            public void takePhoto() {
                // The camera route skips the storage check here; TakePictureUtils handles its own
                // permission and result through the forwarding in onRequestPermissionsResult and
                // onActivityResult.
                takePictureUtils.getByCarema();
            }

            @Override
            public void chosePhoto() {
                // The gallery route asks for read-storage first; onAgreePermission runs now or
                // after the user grants it.
                FootprinImgActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(FootprinImgActivity.this);
            }
        });
    }

    @OnClick(R.id.toCommit)
    void commitData() {
        // At least one image is required before anything is uploaded.
        if (paths.size() < 1) {
            showToast("请添加图片");
            return;
        }
        // The local files are uploaded under the "studentImg" key; flatMap then chains the second
        // request on the list of ids the upload returns.
        UpdataFileUtil.upLoadObservable("studentImg", paths).flatMap(new BaseFunctionCallBack<List<String>, String>() {
            @Override
            public ObservableSource<CommonResult<String>> back(List<String> data) {
                StringBuilder builder = new StringBuilder();
                // The ids are joined with commas and no trailing separator, e.g. ["a","b","c"]
                // becomes "a,b,c".
                for (String id : data) {
                    if (TextUtils.isEmpty(builder.toString())) {
                        builder.append(id);
                    } else {
                        builder.append("," + id);
                    }
                }
                // Links the images to the logged-in child and to this activity's act_id.
                return HttpHeper.get().toolService().addStuAddimg(builder.toString(), UserRequest.getInstance().getStudent().getChild().getId(), detailModel.getAct_id());
            }
        }).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>() {
            @Override
            public void onCallBackSuccess(String s) {
                // FootprintActivity listens for this tag and reloads its list.
                RxEventProcessor.get().post(FootprintActivity.tag);
                // The server's reply string is shown as the success message.
                LoadSuccessAndFailDialog.showSuccess(FootprinImgActivity.this, s);
                clearFinish();
            }
        });
    }

    /**
     * maxSelectable caps the pick at the space left: with one image already added, at most 2 more
     * can be chosen.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onAgreePermission() {
        // The request code CHOSE_PIC_CODE must match the check in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(3 - paths.size())
                .captureStrategy(
                        new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
                .imageEngine(new GlideEngine4())
                .forResult(UiCode.CHOSE_PIC_CODE);
    }

    //权限处理
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onDeniedPermission() {
        showToast("读取照片权限获取失败");
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both handlers get every result: TakePictureUtils for its camera requests, the dispatcher
        // for the gallery request; each one ignores codes it did not issue.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FootprinImgActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);//自动处理拍照结果
        // Only a confirmed gallery pick is handled here; cancelled picks and camera results fall
        // through.
        if (requestCode == UiCode.CHOSE_PIC_CODE && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                // Converts each content Uri to a file path, because the upload works from paths.
                String fileName = FileUtils.getPathByUri(this, uris.get(i));
                paths.add(fileName);
            }
            // The range starts at the old size, e.g. one existing image plus two picks gives start
            // 1 and count 2.
            adapter.notifyItemRangeInserted(paths.size() - uris.size(), uris.size());
        }
    }


}
