/*
 * Shows the current user's profile, as returned for UserRequest's user, and lets them change the
 * head image or open screens for the nickname and the two picture lists. init sets up two
 * three-column picture grids and loads the profile into data. initView then fills the labels and
 * grids, and clicks are ignored until data is set. A new head image comes either from the camera
 * through TakePictureUtils, which reports to successful, or from the Matisse picker, whose result
 * arrives in onActivityResult. Both paths upload the files in picPaths and then save the first
 * returned path as the head image, while screens opened with request code 1 trigger a fresh
 * profile load when they return.
 */
package com.lanrilor.parent.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.other.CommPictureActivity;
import com.lanrilor.parent.adapter.mine.CommPictureListAdapter;
import com.lanrilor.parent.adapter.mine.PictureListAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.mine.AwardsImgBean;
import com.lanrilor.parent.model.mine.UserDetailInfoModel;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.BaseFunctionCallBack;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.UpdataFileUtil;
import com.lanrilor.parent.util.picture.FileUtils;
import com.lanrilor.parent.util.picture.GlideEngine4;
import com.lanrilor.parent.util.picture.TakePictureUtils;
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.GridItemDecoration;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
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

@ActivityInfo(layout = R.layout.activity_mine_information)
@RuntimePermissions
public class EditUserInfomationActivity extends BaseActivity {


    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.rlv_commPicList)
    RecyclerView rlv_commPicList;
    @BindView(R.id.commPicCount)
    TextView commPicCount;
    @BindView(R.id.rlv_horPicList)
    RecyclerView rlv_horPicList;
    @BindView(R.id.horPicCount)
    TextView horPicCount;
    @BindView(R.id.tv_graduateShcool)
    TextView tv_graduateShcool;

    /**
     * Latest profile from getUserInfo; it stays null until the first load succeeds, and onClick
     * uses that as its guard.
     */
    private UserDetailInfoModel data;
    private PictureListAdapter pictureListAdapter;
    private CommPictureListAdapter commPictureListAdapter;
    private TakePictureUtils takePictureUtils;
    /**
     * Local files waiting to be uploaded as the head image. The list is cleared each time the head
     * row is tapped and filled by the camera callback or the picker result, and its size sets how
     * many images the picker allows.
     */
    ArrayList<String> picPaths = new ArrayList();

    @Override
    protected void init() {
        setTitle("编辑资料");

        // Both grids use three columns, matching the at most three images initView keeps per list,
        // so each grid shows a single row.
        GridLayoutManager horlayoutManager = new GridLayoutManager(this, 3);
        GridLayoutManager commlayoutManager = new GridLayoutManager(this, 3);
        // One decoration instance is shared by both lists, with a vertical span of 10, no
        // horizontal span and no line after the last row.
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(0.0f)
                .setVerticalSpan(10.0f)
                .setColorResource(R.color.color_white)
                .setShowLastLine(false)
                .build();
        commPictureListAdapter = new CommPictureListAdapter(this, true);
        commPictureListAdapter.setCanLookBigPic(false);
        rlv_commPicList.addItemDecoration(decoration);
        rlv_commPicList.setLayoutManager(commlayoutManager);
        rlv_commPicList.setAdapter(commPictureListAdapter);

        rlv_horPicList.addItemDecoration(decoration);
        rlv_horPicList.setLayoutManager(horlayoutManager);
        pictureListAdapter = new PictureListAdapter(this, true);
        pictureListAdapter.setCanLookBigPic(false);
        rlv_horPicList.setAdapter(pictureListAdapter);

        // Initial profile load; the result is stored in data before initView renders it, so click
        // handling only becomes active after this succeeds.
        HttpHeper.get().userService().getUserInfo(UserRequest.getInstance().getUser().getUserId())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserDetailInfoModel>(statelayout) {
                    @Override
                    public void onCallBackSuccess(UserDetailInfoModel m) {
                        data = m;
                        initView(data);
                    }
                });
        // The utility is fed this activity's results and permission answers from onActivityResult
        // and onRequestPermissionsResult, and the listener below handles the file it reports.
        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isTailor(true)
                .creat();
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful(File file) {
                // The file is appended to picPaths, which was emptied when the head row was
                // tapped, and the whole list is uploaded; only the first uploaded path,
                // strings.get(0), becomes the head image.
                picPaths.add(file.getPath());
                UpdataFileUtil.upLoadObservable("MineCenterHead", picPaths)
                        .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                            @Override
                            public ObservableSource<CommonResult<String>> back(List<String> strings) {
                                // The cached user gets the new head image once updateHeadImg has
                                // saved it.
                                return HttpHeper.get().userService().updateHeadImg(UserRequest.getInstance().getUser().getUserId(), strings.get(0))
                                        .doOnNext(UserRequest.getInstance().setHeadimgWhenSaved(strings.get(0)));

                            }
                        })
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>() {
                            @Override
                            public void onCallBackSuccess(String s) {
                                // Refreshes the cached user once the server has accepted the new
                                // head image, then confirms with a success dialog.
                                UserRequest.getInstance().upDataUser();
                                LoadSuccessAndFailDialog.showSuccess(EditUserInfomationActivity.this, "头像更改成功");
                            }
                        });
            }

            @Override
            public void failed(int errorCode, List<String> errorFiles) {

            }
        });

    }

    @OnClick({R.id.ll_horPicture, R.id.rl_head, R.id.ll_commPicture, R.id.rl_nickName})
    protected void onClick(View view) {
        // Clicks made before the profile has loaded are dropped, since the nickname and community
        // image branches read from data.
        if (data == null) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_horPicture:
                intent.setClass(this, PictureActivity.class);
                break;
            case R.id.rl_head:
                // The head row opens a chooser instead of a screen, so picPaths is reset first and
                // the method returns before startActivityForResult.
                picPaths.clear();
                showPhotoDialog();
                return;
            case R.id.ll_commPicture:
                intent.setClass(this, CommPictureActivity.class);
                // Passes the full community image list, not just the three shown in the grid.
                intent.putStringArrayListExtra("CommunityImg", (ArrayList<String>) data.getCommunityImg());
                break;
            case R.id.rl_nickName:
                String name = data.getUser().getNickName();
                intent.setClass(this, EditNickNameActivity.class);
                // A null nickname is sent as an empty string, so the next screen always receives a
                // value.
                intent.putExtra("nickName", name == null ? "" : name);
                break;
        }
        // Every non-head branch reaches here with request code 1. onActivityResult answers that
        // code by reloading the profile, so edits made on those screens show on return.
        startActivityForResult(intent, 1);
    }

    /**
     * Each text field falls back to placeholder text when its value is null or empty, since
     * TextUtils.isEmpty covers both. Each grid shows at most the first three images while its
     * label counts them all: with five community images, three thumbnails appear and the label
     * reads 5 plus the unit suffix. An empty list hides the grid and blanks the label.
     */
    private void initView(UserDetailInfoModel model) {
        if (TextUtils.isEmpty(model.getUser().getNickName())) {
            tvNickName.setText("暂无数据");
        } else {
            tvNickName.setText(model.getUser().getNickName());
        }
        if (TextUtils.isEmpty(model.getUser().getCnname())) {
            tvName.setText("暂无数据");
        } else {
            tvName.setText(model.getUser().getCnname());
        }
        if (TextUtils.isEmpty(model.getUser().getPosition())) {
            tvPost.setText("暂无数据");
        } else {
            tvPost.setText(model.getUser().getPosition());
        }
        if (TextUtils.isEmpty(model.getUser().getClassesStr())) {
            tvZc.setText("暂无数据");
        } else {
            tvZc.setText(model.getUser().getClassesStr());
        }
        if (TextUtils.isEmpty(model.getGraduateShcool())) {
            tv_graduateShcool.setText("暂无数据");
        } else {
            tv_graduateShcool.setText(model.getGraduateShcool());
        }
        if (TextUtils.isEmpty(model.getDegreeName())) {
            tvXl.setText("暂无数据");
        } else {
            tvXl.setText(model.getDegreeName());
        }
        ArrayList<String> commImg = new ArrayList<>(model.getCommunityImg());
        if (commImg.size() > 3) {
            // subList returns a view over the source list, so it is copied into a new list before
            // going to the adapter.
            commImg = new ArrayList<>((commImg.subList(0, 3)));
        }
        if (commImg.size() < 1) {
            commPicCount.setText("");
            rlv_commPicList.setVisibility(View.GONE);
        } else {
            commPicCount.setText(model.getCommunityImg().size() + "张");
            rlv_commPicList.setVisibility(View.VISIBLE);
            commPictureListAdapter.addAllItem(commImg);
        }
        ArrayList<AwardsImgBean> horImg = new ArrayList<>(model.getAwardsImg());
        if (horImg.size() > 3) {
            horImg = new ArrayList<>((horImg.subList(0, 3)));
        }
        if (horImg.size() < 1) {
            horPicCount.setText("");
            rlv_horPicList.setVisibility(View.GONE);
        } else {
            horPicCount.setText(model.getAwardsImg().size() + "张");
            rlv_horPicList.setVisibility(View.VISIBLE);
            pictureListAdapter.addAllItem(horImg);
        }

    }

    /**
     * Taking a photo goes straight to TakePictureUtils. Choosing one first passes through the
     * permission check, which calls onAgreePermission once read storage access is held.
     */
    private void showPhotoDialog() {
        DialogProvider.getPhotoDialog(this, new DialogProvider.TakePicTypeListener() {
            @Override
            public void takePhoto() {
                takePictureUtils.getByCarema();
            }

            @Override
            public void chosePhoto() {
                EditUserInfomationActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(EditUserInfomationActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to takePictureUtils first, so camera captures can reach its successful
        // callback; the checks below then handle the picker and the sub-screens.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, intent);
        Log.e("requestCode", requestCode + "==" + resultCode + "===123==" + Activity.RESULT_OK);

        // Picker result: each returned Uri is turned into a file path and appended to picPaths.
        // The list is then uploaded the same way as a camera capture, and the first uploaded path
        // is saved as the head image.
        if (requestCode == UiCode.CHOSE_PIC_CODE && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(intent);
            for (int i = 0; i < uris.size(); i++) {
                String path = FileUtils.getPathByUri(this, uris.get(i));
                picPaths.add(path);
            }
            UpdataFileUtil.upLoadObservable("MineCenterHead", picPaths)
                    .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                        @Override
                        public ObservableSource<CommonResult<String>> back(List<String> strings) {
                            return HttpHeper.get().userService().updateHeadImg(UserRequest.getInstance().getUser().getUserId(), strings.get(0))
                                    .doOnNext(UserRequest.getInstance().setHeadimgWhenSaved(strings.get(0)));

                        }
                    })
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String s) {
                            UserRequest.getInstance().upDataUser();
                            LoadSuccessAndFailDialog.showSuccess(EditUserInfomationActivity.this, "头像更改成功");
                        }
                    });
        }
        // Returning from any screen opened by onClick reloads the profile and redraws the views,
        // whatever the result code.
        if (requestCode == 1) {
            HttpHeper.get().userService().getUserInfo(UserRequest.getInstance().getUser().getUserId())
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<UserDetailInfoModel>() {
                        @Override
                        public void onCallBackSuccess(UserDetailInfoModel m) {
                            data = m;
                            initView(data);
                        }
                    });
        }
    }

    /**
     * Both takePictureUtils and the dispatcher receive every permission result, and the dispatcher
     * acts only on its own request code.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the generated dispatcher
        EditUserInfomationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onAgreePermission() {
        // Opens the picker for images only. Because picPaths is cleared on the head tap,
        // maxSelectable is 1 - 0 = 1, so a single image can be picked. The capture strategy allows
        // taking a photo inside the picker, stored through the given FileProvider authority, and
        // the selection returns to onActivityResult under UiCode.CHOSE_PIC_CODE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1 - picPaths.size())
                .captureStrategy(new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
                .imageEngine(new GlideEngine4())
                .forResult(UiCode.CHOSE_PIC_CODE);
    }

    /**
     * Runs when read storage access is refused; only a toast is shown and nothing is uploaded.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDeniedPermission() {
        showToast("读取照片权限获取失败");
    }
}
