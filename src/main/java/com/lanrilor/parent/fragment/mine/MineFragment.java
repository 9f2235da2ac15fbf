/*
 * Shows the parent's profile screen (background image, avatar, nickname and a horizontal row of
 * children) and sends taps to the profile screens. onRealLoaded sets up the list, the picture
 * helper and the listeners, then fetches the profile and hands it to initView, which fills the
 * views and selects the first child. Tapping the background or the avatar sets imageType to 1 or 2
 * before the camera or gallery opens. The camera callback and onActivityResult later use it to
 * send the file to updataWallPath or updataHead. Gallery picking goes through
 * MineFragmentPermissionsDispatcher, so onRequestPermissionsResult must pass permission results on
 * to it.
 */
package com.lanrilor.parent.fragment.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.mine.ChildrenInformationActivity;
import com.lanrilor.parent.activity.mine.EditNickNameActivity;
import com.lanrilor.parent.activity.mine.MyCollectionsActivity;
import com.lanrilor.parent.activity.mine.MyFileActivity;
import com.lanrilor.parent.activity.mine.PersonalActivity;
import com.lanrilor.parent.activity.mine.SettingActivity;
import com.lanrilor.parent.activity.mine.StudentCheckHistoryActivity;
import com.lanrilor.parent.adapter.mine.PersonHeadAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.LazyFragment;
import com.lanrilor.parent.model.mine.ParentModel;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.BaseFunctionCallBack;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.UpdataFileUtil;
import com.lanrilor.parent.util.picture.FileUtils;
import com.lanrilor.parent.util.picture.GlideEngine4;
import com.lanrilor.parent.util.picture.TakePictureUtils;
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.tkk.api.RxEventProcessor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Gallery picking needs the storage read permission; the checks go through
 * MineFragmentPermissionsDispatcher, which calls back into onAgreePermission or
 * onDeniedPermission.
 */
@RuntimePermissions
public class MineFragment extends LazyFragment implements View.OnClickListener{
    @BindView(R.id.iv_top)
    ImageView iv_top;//顶部图片

    @BindView(R.id.layout_personal_name)
    LinearLayout layoutName;//昵称布局

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;//昵称

    @BindView(R.id.iv_set_name)
    ImageView setName;//设置昵称

    /**
     * Horizontal row of the parent's children, one item per ParentModel.Children; tapping an item
     * changes the selected child.
     */
    @BindView(R.id.my_head_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.layout_personal_information)
    LinearLayout personalInformation;//我的孩子

    @BindView(R.id.layout_students_check)
    LinearLayout studentsCheck;//学生考勤

    @BindView(R.id.layout_my_file)
    LinearLayout myFile;//我的文件

    @BindView(R.id.layout_my_collection)
    LinearLayout myCollection;//我的收藏

    @BindView(R.id.layout_set_up)
    LinearLayout setUp;//设置

    /**
     * Avatar image; tapping it starts the head-image change with imageType 2.
     */
    @BindView(R.id.civ_head)
    CircleImageView civ_head;

    /**
     * Backing list shared with the adapter. initView appends the fetched children, and item clicks
     * change their isSelect flags in place before the same list is handed back to the adapter.
     */
    private List<ParentModel.Children> list = new ArrayList<>();
    /**
     * Last profile fetched in onRealLoaded; it stays null until a response parses to a non-null
     * model, and initView does nothing while it is null.
     */
    private ParentModel parentModel;
    private PersonHeadAdapter adapter;
    /**
     * Currently selected child; it stays null until a profile with at least one child has loaded,
     * and the child screens are not opened while it is null.
     */
    private ParentModel.Children student = null;

    /**
     * Which image the next picked file replaces: 1 for the top background, 2 for the avatar. At 0,
     * before either was tapped, a delivered file is not uploaded.
     */
    private int imageType = 0;

    //拍照 和 图库选择图片
    public TakePictureUtils takePictureUtils;


    /**
     * The adapter must exist before initListener attaches its item listener to it, and the fetch
     * runs last so that initView finds the adapter and the views ready.
     */
    @Override
    protected void onRealLoaded() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PersonHeadAdapter(list, getActivity());
        recyclerView.setAdapter(adapter);

        //创建照相机 相册选择 工具类
        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isCompressor(false)
                .isTailor(false)
                .creat();
        // Camera shots arrive here as a file; its path goes to the upload that matches the image
        // the user tapped, as recorded in imageType.
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful(File file) {
                String filePath = file.getPath();

                if (imageType == 1){
                    updataWallPath(filePath);
                }

                if (imageType == 2){
                    updataHead(filePath);
                }
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {

            }
        });

        initListener();

        // bindToLifecycle ties the request to the fragment's lifecycle, so the success callback
        // does not touch views after the fragment is gone.
        HttpHeper.get().userService().getMineInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>() {
                    @Override
                    public void onCallBackSuccess(Object message) {
                        Gson gson = new Gson();
                        // The response arrives as an untyped Object, so it is serialised back to
                        // JSON and parsed as ParentModel to get a typed model.
                        ParentModel parentModel = gson.fromJson(gson.toJson(message), ParentModel.class);
                        if(parentModel != null){
                            // A null parse keeps any earlier model; initView is still called and
                            // returns at once if no model exists.
                            MineFragment.this.parentModel = parentModel;
                        }
                        initView();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the nickname from the cached user on every resume, so a name changed in
        // EditNickNameActivity shows without refetching; the null check skips this while the view
        // is not bound.
        if(tv_nickname != null){
            tv_nickname.setText(""+UserRequest.getInstance().getUser().getNickName());
        }
    }

    /**
     * Also copies the wallpaper URL onto the cached user, so later reads of the user see the
     * server's value.
     */
    void initView(){
        if(parentModel == null)return;
        //加载个人图片
        UserRequest.getInstance().getUser().setWallpath(parentModel.getPatriarch().getWallpath());
        // If loading fails, the background falls back to a translucent colour and the avatar to
        // the default icon.
        Glide.with(this).load(parentModel.getPatriarch().getWallpath())
                .error(R.color.little_transparent)
                .into(iv_top);
        Glide.with(this)
                .load(parentModel.getPatriarch().getHeadImg())
                .error(R.mipmap.ic_man)
                .into(civ_head);
        tv_nickname.setText(parentModel.getPatriarch().getNickName());

        //学生数据
        list.addAll(parentModel.getChildren());
        // The first child starts selected (isSelect 1) and becomes the current student; with no
        // children, student stays null and both child screens ignore taps.
        if (!list.isEmpty()) {
            list.get(0).setIsSelect(1);
            student = list.get(0);
        }
        adapter.setNewData(list);
    }

    /**
     * 加载点击事件
     */
    private void initListener() {
        iv_top.setOnClickListener(this);
        personalInformation.setOnClickListener(this);
        studentsCheck.setOnClickListener(this);
        myFile.setOnClickListener(this);
        myCollection.setOnClickListener(this);
        setUp.setOnClickListener(this);
        setName.setOnClickListener(this);
        layoutName.setOnClickListener(this);
        tv_nickname.setOnClickListener(this);
        civ_head.setOnClickListener(this);
        // Clears isSelect on every other item, marks the tapped one and refreshes the row. It then
        // stores that child on UserRequest and posts event "1001" through RxEventProcessor. For
        // example, with three children and a tap at position 2, items 0 and 1 get 0 and item 2
        // gets 1.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i != position) {
                    list.get(i).setIsSelect(0);
                }
            }
            list.get(position).setIsSelect(1);
            adapter.setNewData(list);
            student = list.get(position);
            UserRequest.getInstance().setStudent(student);
            RxEventProcessor.get().post("1001");
        });
    }

    /**
     * Finds the tapped view by comparing it with the bound fields; most branches open an activity
     * and return.
     */
    @Override
    public void onClick(View v) {


        if(v == iv_top){//上传个人背景
            // imageType is set before the dialog, so whichever path delivers the file (camera
            // callback or gallery result) uploads it as the background.
            imageType = 1;
            DialogProvider.getPhotoDialog(getContext(), new DialogProvider.TakePicTypeListener() {
                @Override
                public void takePhoto() {
                    // The photo comes back through the successful callback set up in onRealLoaded.
                    takePictureUtils.getByCarema();
                }

                @Override
                public void chosePhoto() {
                    // The dispatcher opens the picker at once if storage read permission is held;
                    // otherwise it requests the permission and opens the picker from
                    // onRequestPermissionsResult.
                    MineFragmentPermissionsDispatcher.onAgreePermissionWithPermissionCheck(MineFragment.this);
                }
            });
            return;
        }

        if(v == tv_nickname){//昵称点击事件
            startActivity(EditNickNameActivity.class);
            return;
        }
        if(v == setName){//更改昵称按钮
            startActivity(EditNickNameActivity.class);
            return;
        }

        if(v == layoutName){//个人主页
            startActivity(PersonalActivity.class);
            return;
        }

        if(v == personalInformation){//我的孩子
            // The child screens need a selected child, which is passed as the "student" extra.
            if (student == null) return;
            Intent intent = new Intent(getContext(), ChildrenInformationActivity.class);
            intent.putExtra("student", student);
            startActivity(intent);
            return;
        }

        if(v == myFile){//我的文件
            startActivity(MyFileActivity.class);

            return;
        }

        if(v == civ_head){//更改头像
            // Same flow as the background, but imageType 2 sends the picked file to updataHead.
            imageType = 2;
            DialogProvider.getPhotoDialog(getContext(), new DialogProvider.TakePicTypeListener() {
                @Override
                public void takePhoto() {
                    takePictureUtils.getByCarema();
                }

                @Override
                public void chosePhoto() {
                    MineFragmentPermissionsDispatcher.onAgreePermissionWithPermissionCheck(MineFragment.this);
                }
            });
        }

        if(v == studentsCheck){//学生考勤
            if (student == null) return;
            Intent intent = new Intent(getContext(), StudentCheckHistoryActivity.class);
            intent.putExtra("student", student);
            startActivity(intent);
            return;
        }
        if(v == myCollection){//我的收藏
            startActivity(MyCollectionsActivity.class);
        }
        if(v == setUp){//系统设置
            startActivity(SettingActivity.class);
            return;
        }
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_mine;
    }

    //上传头像
    void updataHead(String image){
        // The upload takes a list, so the single path is wrapped in a one-element list, and only
        // the first returned URL, data.get(0), is used.
        List<String> images = new ArrayList<>();
        images.add(image);
        // Uploads the file first. The returned URL is then sent to updateHeadImg, and the cached
        // user's head image is set once the server confirms.
        UpdataFileUtil.upLoadObservable("MineCenterHead", images)
                .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                    @Override
                    public ObservableSource<CommonResult<String>> back(List<String> data) {
                        // The value returned by setHeadimgWhenSaved is used as the doOnNext
                        // action, so it runs on the server's reply before onCallBackSuccess reads
                        // the user's head image.
                        return HttpHeper.get().userService().updateHeadImg(UserRequest.getInstance().getUser().getUserId(), data.get(0))
                                .doOnNext(UserRequest.getInstance().setHeadimgWhenSaved(data.get(0)));
                    }
                })
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String message) {
                        UserRequest.getInstance().upDataUser();
                        // The avatar is reloaded from the cached user, after upDataUser, rather
                        // than from the upload result.
                        Glide.with(MineFragment.this).load(UserRequest.getInstance().getUser().getHeadimg())
                                .error(R.mipmap.ic_man)
                                .into(civ_head);
                        LoadSuccessAndFailDialog.showSuccess(getContext() ,"头像更改成功");
                    }
                });
    }

    //上传背景图片
    void updataWallPath(String image){
        List<String> images = new ArrayList<>();
        images.add(image);
        // The wallpaper URL is written to the cached user twice: inside flatMap on the io thread
        // before updateWallImg is sent, and on the main thread after the upload emits.
        UpdataFileUtil.upLoadObservable("MineCenterBack", images)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterNext(data -> {
                    UserRequest.getInstance().getUser().setWallpath(data.getData().get(0));
                })
                .observeOn(Schedulers.io())
                .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                    @Override
                    public ObservableSource<CommonResult<String>> back(List<String> data) {
                        UserRequest.getInstance().getUser().setWallpath(data.get(0));
                        return HttpHeper.get().userService().updateWallImg(UserRequest.getInstance().getUser().getUserId(), data.get(0));
                    }
                })
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String message) {
                        // Reloads the background from the wallpaper path stored earlier in the
                        // chain and shows the server's message in the success dialog.
                        UserRequest.getInstance().upDataUser();
                        Glide.with(MineFragment.this).load(UserRequest.getInstance().getUser().getWallpath()).into(iv_top);
                        UserRequest.getInstance().upDataUser();
                        LoadSuccessAndFailDialog.showSuccess(getContext() ,message);
                    }
                });
    }

    /****************选择图片的部分方法**************************/
    @NeedsPermission("android.permission.READ_EXTERNAL_STORAGE")
    void onAgreePermission(){
        // Opens the Matisse picker for a single image, with camera capture through the app's file
        // provider; the choice comes back to onActivityResult under request code 456.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .captureStrategy(new CaptureStrategy(true,"com.lanrilor.parent.fileprovider"))
                .imageEngine(new GlideEngine4())
                .forResult(456);
    }

    /**
     * Called by the dispatcher when the storage permission is refused; it shows a toast and opens
     * no picker.
     */
    @OnPermissionDenied("android.permission.READ_EXTERNAL_STORAGE")
     void onDeniedPermission() {
        showToast("读取照片权限获取失败");
     }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to takePictureUtils first so that its camera flow can finish; the
        // gallery branch below handles only its own code.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);

        // Only request 456 with RESULT_OK is a gallery pick; its first URI is turned into a file
        // path and sent on according to imageType.
        if (requestCode == 456 && resultCode == Activity.RESULT_OK){
            List<Uri> uris = Matisse.obtainResult(data);
            String filePath = FileUtils.getPathByUri(getContext(), uris.get(0));

            if (imageType == 1){
                updataWallPath(filePath);
            }

            if (imageType == 2){
                updataHead(filePath);
            }

        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go both to takePictureUtils for the camera and to the dispatcher, which acts
        // only on its own request code 8.
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /****************选择图片的部分方法**************************/
}
