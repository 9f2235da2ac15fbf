/*
 * Shows the current user's award pictures in a four-column grid that reloads on pull-to-refresh,
 * and lets the user upload new ones from the camera or the gallery or delete a chosen set. init()
 * sets up the list, refresh header, edit toggle and camera helper, then loads the list through
 * initData(), which also resets the screen to browse mode. The int field model holds the mode: 0
 * shows the upload button, 1 shows the delete button and the adapter's selectors. A gallery choice
 * goes through the permission dispatcher to onAgreePermission, and the picker's result arrives in
 * onActivityResult. Both the camera and gallery paths upload the files, pass the returned strings
 * to updateAwardsImg, then reload. Deletion sends the selected ids as a JSON array after a
 * confirmation dialog.
 */
package com.lanrilor.parent.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.mine.PictureListAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.mine.AwardsImgBean;
import com.lanrilor.parent.model.mine.PictureListModel;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.BaseFunctionCallBack;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.StringUtils;
import com.lanrilor.parent.util.UpdataFileUtil;
import com.lanrilor.parent.util.picture.FileUtils;
import com.lanrilor.parent.util.picture.GlideEngine4;
import com.lanrilor.parent.util.picture.TakePictureUtils;
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.GridItemDecoration;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.lanrilor.parent.view.dialog.PopupDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 荣誉获奖图片
 */
@ActivityInfo(layout = R.layout.activity_mine_picture)
@RuntimePermissions
public class PictureActivity extends BaseActivity {

    /**
     * Only pull-down refresh is used; every initData callback ends its refresh animation.
     */
    @BindView(R.id.ptr_classic)
    SmartRefreshLayout ptr_classic;
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    /**
     * Made visible when the fetched list is empty or the request fails, and hidden once items
     * arrive.
     */
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.upload_pic)
    Button upload_pic;
    @BindView(R.id.delete)
    ImageButton delete;
    private PictureListAdapter pictureListAdapter;

    private TakePictureUtils takePictureUtils;
    /**
     * Local paths of gallery picks, filled in onActivityResult and uploaded from there; its
     * current size is subtracted from the picker's selection limit.
     */
    ArrayList<String> picPaths=new ArrayList<>();
    @Override
    protected void init() {
        setTitle("荣誉获奖");
        ExtButton tv = setRightTitle("编辑");
        // Four items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // The same 10 is used for both the horizontal and the vertical gap between cells.
        int mSpace = 10;
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(mSpace)
                .setVerticalSpan(mSpace)
                .setColorResource(R.color.color_white)
                .setShowLastLine(false)
                .build();
        rlv_list.addItemDecoration(itemDecoration);
        rlv_list.setLayoutManager(layoutManager);
        pictureListAdapter=new PictureListAdapter(this);
        rlv_list.setAdapter(pictureListAdapter);
        // Load-more is off because initData fetches the whole list in one request.
        ptr_classic.setEnableLoadmore(false);
        ptr_classic.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));
        ptr_classic.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reruns the full load, which also drops selection mode.
                initData();
            }
        });
        tv.setOnClickListener(view -> {
            // Edit mode is refused while the adapter holds no items, so the delete button never
            // appears over an empty grid.
            if (pictureListAdapter.getItemCount()<1){
                showToast("您还没上传过图片");
                return;
            }
            // Toggles between the two modes: from 0 the title button becomes the cancel label,
            // upload hides, delete shows and the adapter shows its selectors; from 1 each of these
            // steps is reversed.
            if (model==0){
                tv.setText("取消");
                upload_pic.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                model=1;
                pictureListAdapter.setShowSelector(true);
            }else {
                tv.setText("编辑");
                upload_pic.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                model=0;
                pictureListAdapter.setShowSelector(false);
            }
        });

        // Loading starts before the camera helper is built; initData does not use
        // takePictureUtils.
        initData();
        // Camera helper with isCompressor and isTailor both off, so the file it returns goes
        // straight to upload.
        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isCompressor(false)
                .isTailor(false)
                .creat();
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void failed(int errorCode, List<String> invokeParam) {

            }

            @Override
            public void successful(File file) {
                List<String> files=new ArrayList<>();
                files.add(file.getPath());
                UpdataFileUtil
                    .upLoadObservable("HonoraryAward",files)
                    .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                        @Override
                        public ObservableSource<CommonResult<String>> back(List<String> strings) {
                            return HttpHeper.get().userService().updateAwardsImg(UserRequest.getInstance().getUser().getUserId(),StringUtils.listToString(strings));
                        }
                    })
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>(true,PictureActivity.this) {
                        @Override
                        public void onCallBackSuccess(String dataModel) {
                            // Reloading first also puts the screen back in browse mode before the
                            // success dialog shows.
                            initData();
                            LoadSuccessAndFailDialog.showSuccess(PictureActivity.this,"上传成功");
                        }
                    });
            }
        });
    }
    /**
     * 0 means browse mode and 1 means selection mode; initData and onBackPressed both set it back
     * to 0.
     */
    private int model=0;
    @OnClick({R.id.upload_pic})
    protected void SelectPic() {
        // Only the new picks are uploaded, and up to 9 can be picked.
        picPaths.clear();
        showPhotoDialog();
    }
    @OnClick({R.id.delete})
    protected void delete() {
        ArrayList<AwardsImgBean> selectList =  pictureListAdapter.getSelectList();
        // With no picture selected the delete button does nothing: no dialog and no request.
        if (selectList.size()<1){
            return;
        }
        // Ids are gathered into a JSON array string, so selected ids 4 and 7 are sent as "[4,7]".
        List<Integer> deleteList=new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            deleteList.add(selectList.get(i).getId());
        }
        JSONArray jsonArray = new JSONArray(deleteList);
        // The message states how many pictures will go, and the delete request runs only from the
        // confirm button's handler.
        PopupDialog dialog = PopupDialog.create(this,
            null,String.format("确定要删除这%d张照片吗？",selectList.size()),
            "确定",
            v->{
                HttpHeper.get().userService().deleteAwardsImg(UserRequest.getInstance().getUser().getUserId(),jsonArray.toString())
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String dataModel) {
                            // The reload leaves selection mode, and the server's returned text is
                            // shown as a toast.
                            initData();
                            showToast(dataModel);
                        }
                    });
            },
            "取消",
            null,
            true,
            false,
            false
            );
        dialog.show();
    }

    private void showPhotoDialog() {
        // The camera goes straight to the helper, whose permission results are forwarded in
        // onRequestPermissionsResult. The gallery first passes the storage-permission check in the
        // dispatcher.
        DialogProvider.getPhotoDialog(this, new DialogProvider.TakePicTypeListener() {
            @Override
            public void takePhoto() {
                takePictureUtils.getByCarema();
            }

            @Override
            public void chosePhoto() {
                PictureActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(PictureActivity.this);
            }
        });
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onAgreePermission() {
        // Opens the image picker with numbered multi-select. Its result comes back with request
        // code 123, which onActivityResult checks. picPaths is cleared before the dialog opens, so
        // up to 9 can be chosen.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(UiCode.CHOSE_PIC_MAX_SIZW-picPaths.size())
            .captureStrategy(new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
            .imageEngine(new GlideEngine4())
            .forResult(UiCode.CHOSE_PIC_CODE);
    }

    /**
     * Called by the dispatcher when the storage permission is not granted, so the picker never
     * opens.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDeniedPermission() {
        showToast("读取照片权限获取失败");
    }

    /**
     * Resets to browse mode before fetching, so any reload, including those after an upload or
     * delete, leaves selection mode. It then fetches every award image for the current user id and
     * replaces the adapter's contents.
     */
    final void initData(){
        int id = UserRequest.getInstance().getUser().getUserId();
        upload_pic.setVisibility(View.VISIBLE);
        delete.setVisibility(View.GONE);
        model=0;
        setRightTitle("编辑");
        pictureListAdapter.setShowSelector(false);
        HttpHeper.get().userService().getAllAwardsImg(id)
            .compose(getThread())
            .compose(bindToLifecycle())
            .subscribe(new CommonCallBack<PictureListModel>() {
                @Override
                public void onCallBackSuccess(PictureListModel list) {
                    ptr_classic.finishRefresh();
                    // A null model or an empty image list clears the adapter and shows the title
                    // without a count. Otherwise, for 3 images the title reads 荣誉获奖（3张).
                    if (list==null || list.getImgList().size()==0){
                        setTitle("荣誉获奖");
                        pictureListAdapter.addAllItem(new ArrayList<>());
                        empty.setVisibility(View.VISIBLE);
                        return;
                    }
                    empty.setVisibility(View.GONE);
                    setTitle(String.format("荣誉获奖（%d张)",list.getImgList().size()));
                    // Raw cast so the model's list fits addAllItem's ArrayList parameter.
                    pictureListAdapter.addAllItem((ArrayList)list.getImgList());
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    // On failure the adapter keeps whatever it showed before, with the empty view
                    // shown on top.
                    empty.setVisibility(View.VISIBLE);
                    ptr_classic.finishRefresh();
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    empty.setVisibility(View.VISIBLE);
                    ptr_classic.finishRefresh();
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the camera helper first; the gallery branch below reacts only to
        // the picker's request code with RESULT_OK, so a cancelled pick uploads nothing.
        takePictureUtils.attachToActivityForResult(requestCode,resultCode,data);
        if (requestCode == UiCode.CHOSE_PIC_CODE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
             // Each picked Uri is turned into a file path and appended to picPaths; the whole list
             // is then uploaded as one batch.
             for (int i = 0; i < uris.size(); i++) {
                 String path = FileUtils.getPathByUri(this,uris.get(i));
                 picPaths.add(path);
            }
            UpdataFileUtil
                .upLoadObservable("HonoraryAward",picPaths)
                .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                    @Override
                    public ObservableSource<CommonResult<String>> back(List<String> strings) {
                        return HttpHeper.get().userService().updateAwardsImg(UserRequest.getInstance().getUser().getUserId(),StringUtils.listToString(strings));
                    }
                })
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>(true,PictureActivity.this) {
                    @Override
                    public void onCallBackSuccess(String dataModel) {
                        initData();
                        LoadSuccessAndFailDialog.showSuccess(PictureActivity.this,"上传成功");
                    }
                });
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to both the camera helper and the generated dispatcher, and each
        // reacts only to its own requests.
        takePictureUtils.onRequestPermissionsResult(requestCode,permissions,grantResults);
        PictureActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, Back only returns to browse mode; a second press closes the screen.
        if (model==1){
            upload_pic.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            model=0;
            setRightTitle("编辑");
            pictureListAdapter.setShowSelector(false);
        }else {
            super.onBackPressed();
        }
    }
}
