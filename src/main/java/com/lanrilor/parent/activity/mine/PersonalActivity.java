/*
 * Shows a profile page for either the signed-in user or another user, chosen by the "id" intent
 * extra, which defaults to the signed-in user's id. init wires the views, the two picture grids
 * and the camera helper. Each onResume first shows the locally stored user, then initHttp fetches
 * the like count and the profile details; the details are kept in data, and initView fills the
 * page from them. Owner-only actions compare id with the signed-in user's id and, where they read
 * data, also return while it is still null. A new avatar comes from the camera callback or from
 * the gallery through the permission dispatcher and onActivityResult; either way the path in
 * picPaths is uploaded and the returned URL is sent to updateHeadImg.
 */
package com.lanrilor.parent.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.other.CommPictureActivity;
import com.lanrilor.parent.adapter.mine.CommPictureListAdapter;
import com.lanrilor.parent.adapter.mine.PictureListAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.UserEntity;
import com.lanrilor.parent.model.mine.UserDetailInfoModel;
import com.lanrilor.parent.model.mine.AwardsImgBean;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.BaseFunctionCallBack;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.QRCodeUtil;
import com.lanrilor.parent.util.UpdataFileUtil;
import com.lanrilor.parent.util.picture.FileUtils;
import com.lanrilor.parent.util.picture.GlideEngine4;
import com.lanrilor.parent.util.picture.TakePictureUtils;
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.GridItemDecoration;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The layout comes from the ActivityInfo annotation, and RuntimePermissions pairs this class with
 * PersonalActivityPermissionsDispatcher, which calls onAgreePermission or onDeniedPermission.
 */
@ActivityInfo(layout = R.layout.activity_personal, isShowActionBar = false)
@RuntimePermissions
public class PersonalActivity extends BaseActivity {
    @BindView(R.id.mine_icon)
    CircleImageView mineIcon;
    @BindView(R.id.mine_nickname)
    TextView mineNickname;
    @BindView(R.id.mine_personalized)
    TextView minePersonalized;
    private PictureListAdapter pictureListAdapter;
    private CommPictureListAdapter commPictureListAdapter;
    private UserDetailInfoModel data;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.class_post)
    TextView classPost;
    @BindView(R.id.class_school)
    TextView classSchool;
    @BindView(R.id.rlv_horPicList)
    RecyclerView rlv_horPicList;
    @BindView(R.id.rlv_commPicList)
    RecyclerView rlv_commPicList;
    @BindView(R.id.like_number)
    TextView likeNumber;
    @BindView(R.id.editing_materials)
    Button editingMaterials;
    @BindView(R.id.qc_code)
    ImageView qcCode;
    @BindView(R.id.backUp)
    ImageView backUp;
    @BindView(R.id.Community_images)
    TextView CommunityImages;
    @BindView(R.id.Community_images_text)
    TextView CommunityImagesText;
    @BindView(R.id.upDateImage_winning)
    Button upDateImageWinning;
    @BindView(R.id.iv_write)
    ImageView iv_write;
    @BindView(R.id.image_Group_winning)
    RelativeLayout imageGroupWinning;
    /**
     * Id of the profile on screen; every owner-only branch compares it with the signed-in user's
     * id.
     */
    private int id;
    /**
     * Like count from the latest getCountParise response; toParise shows this value plus one after
     * a successful like.
     */
    private int count;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.Prize_winning_text)
    TextView PrizeWinningText;
    @BindView(R.id.Prize_winning)
    TextView PrizeWinning;
    @BindView(R.id.image_Group_Community)
    RelativeLayout imageGroupCommunity;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.tv_code_name)
    TextView tv_code_name;
    @BindView(R.id.tv_code_position)
    TextView tv_code_position;
    @BindView(R.id.code_head)
    CircleImageView code_head;
    @BindView(R.id.like_buttom)
    LinearLayout likeButtom;

    @BindView(R.id.main_personality)
    LinearLayout mainPersonality;//个性签名


    /**
     * Built in init; onActivityResult and onRequestPermissionsResult forward to it without a null
     * check, so init must run before either callback.
     */
    private TakePictureUtils takePictureUtils;
    /**
     * Local file paths waiting to be uploaded as the avatar; toPic empties it before each pick, so
     * after a pick it holds one path, and index 0 is what gets displayed.
     */
    ArrayList<String> picPaths = new ArrayList<>();


    @Override
    protected void init() {
        // With no "id" extra the default is the signed-in user's id, so the activity opens on the
        // user's own profile.
        id = getIntent().getIntExtra("id", UserRequest.getInstance().getUser().getUserId());
        if (id != UserRequest.getInstance().getUser().getUserId()) {
            //如果是查看别人
            mainPersonality.setEnabled(false);

            editingMaterials.setVisibility(View.GONE);
            iv_write.setVisibility(View.GONE);
        } else {
            //如果是查看自己
            mainPersonality.setEnabled(true);

            editingMaterials.setVisibility(View.VISIBLE);
            iv_write.setVisibility(View.VISIBLE);
        }
        //荣誉获奖
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // A second manager is needed because a RecyclerView LayoutManager can be attached to only
        // one RecyclerView.
        GridLayoutManager commManager = new GridLayoutManager(this, 3);

        // One decoration instance, 15dp spacing both ways in white, is shared by the award grid
        // and the community grid.
        GridItemDecoration spacesItemDecoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_15)
                .setVerticalSpan(R.dimen.dp_15)
                .setColorResource(R.color.color_white)
                .setShowLastLine(false)
                .build();

        rlv_horPicList.addItemDecoration(spacesItemDecoration);
        rlv_horPicList.setLayoutManager(manager);
        pictureListAdapter = new PictureListAdapter(this);
        rlv_horPicList.setAdapter(pictureListAdapter);

        //社区图片
        commPictureListAdapter = new CommPictureListAdapter(this);
        rlv_commPicList.addItemDecoration(spacesItemDecoration);
        rlv_commPicList.setLayoutManager(commManager);
        rlv_commPicList.setAdapter(commPictureListAdapter);


        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isTailor(true)
                .creat();
        // Camera results arrive here; the gallery route handles its results in onActivityResult
        // with the same upload chain.
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful(File file) {
                // Because toPic cleared the list, this path is the only entry and the single file
                // uploaded.
                picPaths.add(file.getPath());
                // The upload emits the list of stored URLs, and flatMap turns its first entry into
                // the updateHeadImg request, so the server is told about the avatar only after the
                // file is stored.
                UpdataFileUtil.upLoadObservable("MineCenterHead", picPaths)
                        .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                            @Override
                            public ObservableSource<CommonResult<String>> back(List<String> list) {
                                // The local user gets the uploaded URL once the server update
                                // call has saved it.
                                return HttpHeper.
                                        get()
                                        .userService()
                                        .updateHeadImg(UserRequest.getInstance().getUser().getUserId(), list.get(0))
                                        .doOnNext(UserRequest.getInstance().setHeadimgWhenSaved(list.get(0)));
                            }
                        })
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>() {
                            @Override
                            public void onCallBackSuccess(String s) {
                                // The local file is loaded, not the uploaded URL, so the new
                                // avatar appears without a download.
                                Glide.with(PersonalActivity.this).
                                        load(picPaths.get(0)).
                                        placeholder(R.color.colorEEE).
                                        diskCacheStrategy(DiskCacheStrategy.ALL).
                                        error(R.color.colorEEE)
                                        .dontAnimate().
                                        into(mineIcon);
                                UserRequest.getInstance().upDataUser();
                                LoadSuccessAndFailDialog.showSuccess(PersonalActivity.this, "头像更改成功");
                            }
                        });
            }

            // A failed capture leaves the avatar and picPaths as they were and shows nothing.
            @Override
            public void failed(int errorType, List<String> list) {

            }
        });


    }

    /**
     * Runs from onResume, so coming back from the edit screens re-reads both the like count and
     * the profile. The two requests are independent and may finish in either order.
     */
    private void initHttp() {
        HttpHeper.get().userService().getCountParise(id)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>() {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        try {
                            // The untyped result is read as JSON through toString; a missing
                            // "count" gives 0, while unparsable text only prints the stack trace
                            // and leaves the number on screen unchanged.
                            JSONObject jsonObject = new JSONObject(o.toString());
                            count = jsonObject.optInt("count", 0);
                            likeNumber.setText(count + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


        HttpHeper
                .get()
                .userService()
                .getUserInfo(id)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserDetailInfoModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(UserDetailInfoModel userDetailInfoModel) {
                        // data is stored before initView runs; the click handlers rely on it being
                        // non-null once this request has succeeded.
                        data = userDetailInfoModel;
                        initView();
                    }
                });

    }


    private void initView() {
        if (data == null) {
            return;
        }

        Glide.with(this)
                .load(data.getUser().getWallpath())
                .placeholder(R.color.colorEEE)
                .error(R.color.colorEEE)
                .into(iv_bg);

        // Only on the user's own profile are the fetched wallpaper, avatar, nickname and signature
        // copied into the locally stored user, which onResume displays before the next fetch.
        if (id == UserRequest.getInstance().getUser().getUserId()) {//查看自己时，同步本地用户信息
            UserEntity user = UserRequest.getInstance().getUser();
            user.setWallpath(data.getUser().getWallpath());
            user.setHeadimg(data.getUser().getHeadImg());
            user.setNickName(data.getUser().getNickName());
            user.setPersonalized(data.getUser().getPersonalized());
            UserRequest.getInstance().setUser(user);
        }


        // A sex value of 1 picks the boys placeholder and any other value the girls one; the value
        // read is the signed-in user's, even when another profile is shown.
        if (UserRequest.getInstance().getUser().getSex() == 1) {
            Glide.with(this)
                    .load(data.getUser().getHeadImg())
                    .placeholder(R.mipmap.boys)
                    .error(R.mipmap.boys)
                    .into(mineIcon);
        } else {
            Glide.with(this)
                    .load(data.getUser().getHeadImg())
                    .placeholder(R.mipmap.girls)
                    .error(R.mipmap.girls)
                    .into(mineIcon);
        }
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        mineNickname.setText(data.getUser().getNickName() + "");
        minePersonalized.setText(data.getUser().getPersonalized() + "");
        className.setText(data.getUser().getCnname() + "");
        classPost.setText(data.getUser().getPosition() + "");
        classSchool.setText(data.getUser().getClassesStr() + "");

        // The headers show the full list sizes, while each grid shows at most six items; for
        // example, 8 awards give "8张" and six thumbnails.
        PrizeWinning.setText(String.format("荣誉获奖（%d张)", data.getAwardsImg().size()));
        CommunityImages.setText(String.format("社区图片（%d张)", data.getCommunityImg().size()));

        initHorPicList();
        initCommPicList();
    }

    //荣誉图片
    private void initHorPicList() {

        // A copy is trimmed so the list held in data stays whole for the other screens.
        ArrayList<AwardsImgBean> awardsImg = new ArrayList<>(data.getAwardsImg());
        if (awardsImg.size() > 6) {
            awardsImg = new ArrayList<>(awardsImg.subList(0, 6));
        }

        // An empty list hides the grid and shows the placeholder group instead.
        if (awardsImg.size() < 1) {

            rlv_horPicList.setVisibility(View.GONE);
            imageGroupWinning.setVisibility(View.VISIBLE);

        } else {

            rlv_horPicList.setVisibility(View.VISIBLE);
            imageGroupWinning.setVisibility(View.GONE);
            pictureListAdapter.addAllItem(awardsImg);
        }
        // This runs after the branch above, so on another user's profile it hides the placeholder
        // group even when that branch showed it, and it also strips the header icons and hides the
        // QR button.
        if (id != UserRequest.getInstance().getUser().getUserId()) {

            imageGroupWinning.setVisibility(View.GONE);
            CommunityImages.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            PrizeWinning.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            qcCode.setVisibility(View.GONE);

        }
    }

    //社区图片
    private void initCommPicList() {

        // Inside this method the local name hides the TextView field of the same name. Here the
        // list is cut to six items the same way, but there is no owner check, so the empty
        // placeholder also shows on another user's profile.
        ArrayList<String> CommunityImages = new ArrayList<>(data.getCommunityImg());
        if (CommunityImages.size() > 6) {
            CommunityImages = new ArrayList<>(CommunityImages.subList(0, 6));
        }

        if (CommunityImages.size() < 1) {

            rlv_commPicList.setVisibility(View.GONE);
            imageGroupCommunity.setVisibility(View.VISIBLE);

        } else {

            rlv_commPicList.setVisibility(View.VISIBLE);
            imageGroupCommunity.setVisibility(View.GONE);
            commPictureListAdapter.addAllItem(CommunityImages);
        }
    }


    @OnClick({R.id.like_buttom})
    protected void toParise() {
        Log.e("toParise11", String.valueOf(id));
        // On another user's profile a like is sent from the signed-in user to id; on your own
        // profile the list of likes opens instead.
        if (id != UserRequest.getInstance().getUser().getUserId()) {//如果查看的不是自己的点赞数
            HttpHeper.get()
                    .userService()
                    .toParise(UserRequest.getInstance().getUser().getUserId(), id)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String message) {
                            LoadSuccessAndFailDialog.showSuccess(PersonalActivity.this, message);
                            Log.e("toParise22", String.valueOf(id));
                            // The number shown is the last fetched count plus one, with no
                            // re-fetch, so it stays at that value until the next onResume.
                            likeNumber.setText((count + 1) + "");
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            LoadSuccessAndFailDialog.showFail(PersonalActivity.this, message);
                        }
                    });
        } else {//查看的是自己的点赞情况
            startActivity(PariseActivity.class);
        }
    }


    /**
     * Only the owner can change the avatar; on another profile a tap does nothing.
     */
    @OnClick({R.id.mine_icon})
    protected void toPic() {
        if (id != UserRequest.getInstance().getUser().getUserId()) {
            return;
        }

        // Emptying picPaths makes the new image the only entry and makes onAgreePermission allow
        // exactly one selection.
        picPaths.clear();
        showPhotoDialog();
    }

    /**
     * Fills the QR overlay from data; it needs both the owner check and the loaded profile.
     */
    @OnClick({R.id.qc_code})
    void showCode() {
        if (id != UserRequest.getInstance().getUser().getUserId()) {
            return;
        }

        if (data == null) {
            return;
        }

        rl_code.setVisibility(View.VISIBLE);


        if (UserRequest.getInstance().getUser().getSex() == 1) {
            Glide.with(this)
                    .load(data.getUser().getHeadImg())
                    .placeholder(R.mipmap.boys)
                    .error(R.mipmap.boys)
                    .into(code_head);
        } else {
            Glide.with(this)
                    .load(data.getUser().getHeadImg())
                    .placeholder(R.mipmap.girls)
                    .error(R.mipmap.girls)
                    .into(code_head);
        }
        tv_code_name.setText(data.getUser().getCnname() + "");
        tv_code_position.setText(data.getUser().getPosition() + "");

        // The code encodes the name and position joined with no separator, for example "Li" and
        // "Teacher" give "LiTeacher", as a 400 by 400 bitmap.
        Bitmap code = QRCodeUtil.generateBitmap(data.getUser().getCnname() + data.getUser().getPosition(), 400, 400);


        iv_code.setImageBitmap(code);

    }

    @OnClick({R.id.iv_qr_cancle})
    void hideCode() {

        rl_code.setVisibility(View.GONE);
    }

    /**
     * While the QR overlay is visible, Back only closes it; a second Back leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (rl_code.getVisibility() == View.VISIBLE) {
            rl_code.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * There is no owner check here because init hides this button on other users' profiles.
     */
    @OnClick({R.id.editing_materials})
    protected void toEditInfo() {
        startActivity(EditUserInfomationActivity.class);
    }

    @OnClick({R.id.main_personality})
    protected void changePersonality() {
        if (id != UserRequest.getInstance().getUser().getUserId()) {
            return;
        }

        if (data == null) {
            return;
        }

        // A null signature is passed on as an empty string, so the edit screen always gets a
        // non-null extra.
        String personalized = data.getUser().getPersonalized();
        Intent intent = new Intent(this, EditPersonalityActivity.class);
        intent.putExtra("personalized", personalized == null ? "" : personalized);
        startActivity(intent);
    }

    @OnClick({R.id.backUp})
    protected void back() {
        onBackPressed();
    }

    /**
     * The upload button and the award header both open the award picture screen.
     */
    @OnClick({R.id.upDateImage_winning, R.id.Prize_winning})
    protected void goToPicture() {
        if (id != UserRequest.getInstance().getUser().getUserId()) {
            return;
        }

        if (data == null) {
            return;
        }
        startActivity(PictureActivity.class);
    }

    @OnClick({R.id.Community_images})
    protected void goToCommPic() {
        if (id != UserRequest.getInstance().getUser().getUserId()) {
            return;
        }

        if (data == null) {
            return;
        }

        Intent intent = new Intent(this, CommPictureActivity.class);
        // putStringArrayListExtra accepts only an ArrayList, so this cast needs getCommunityImg to
        // return one.
        intent.putStringArrayListExtra("CommunityImg", (ArrayList<String>) data.getCommunityImg());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored user's avatar, nickname and signature at once, including changes saved
        // by the edit screens; initHttp then replaces them with fetched values.
        if (mineIcon != null) {
            Glide.with(this).load(UserRequest.getInstance().getUser().getHeadimg()).into(mineIcon);
            mineNickname.setText(UserRequest.getInstance().getUser().getNickName() + "");
            minePersonalized.setText(UserRequest.getInstance().getUser().getPersonalized() + "");
        }
        initHttp();
    }


    private void showPhotoDialog() {
        // The camera option starts at once, while the gallery option goes through the storage
        // permission check first.
        DialogProvider.getPhotoDialog(this, new DialogProvider.TakePicTypeListener() {
            @Override
            public void takePhoto() {
                takePictureUtils.getByCarema();
            }

            @Override
            public void chosePhoto() {
                PersonalActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(PersonalActivity.this);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the camera helper first, since its capture and crop results
        // come back through this method too.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);
        Log.e("requestCode", requestCode + "==" + resultCode + "===123==" + RESULT_OK);
        // Only a successful pick from the gallery request is handled below; each Uri is turned
        // into a file path and added to picPaths, and then the same upload-then-update chain as
        // the camera path runs.
        if (requestCode == UiCode.CHOSE_PIC_CODE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);


            for (int i = 0; i < uris.size(); i++) {
                String path = FileUtils.getPathByUri(this, uris.get(i));
                picPaths.add(path);
            }

            UpdataFileUtil.upLoadObservable("MineCenterHead", picPaths)
                    .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                        @Override
                        public ObservableSource<CommonResult<String>> back(List<String> list) {
                            return HttpHeper.
                                    get()
                                    .userService()
                                    .updateHeadImg(UserRequest.getInstance().getUser().getUserId(), list.get(0))
                                    .doOnNext(UserRequest.getInstance().setHeadimgWhenSaved(list.get(0)));
                        }
                    })
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String s) {
                            Glide.with(PersonalActivity.this).
                                    load(picPaths.get(0)).
                                    placeholder(R.color.colorEEE).
                                    diskCacheStrategy(DiskCacheStrategy.ALL).
                                    error(R.color.colorEEE)
                                    .dontAnimate().
                                    into(mineIcon);
                            UserRequest.getInstance().upDataUser();
                            LoadSuccessAndFailDialog.showSuccess(PersonalActivity.this, "头像更改成功");
                        }
                    });
        }
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to both consumers: the camera helper for its own requests, and the
        // dispatcher for the storage request that opens the gallery.
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PersonalActivityPermissionsDispatcher.onRequestPermissionsResult(PersonalActivity.this, requestCode, grantResults);
    }

    /**
     * Called only with read access granted. Because toPic cleared picPaths, maxSelectable works
     * out to 1 - 0 = 1; the picker's result returns under CHOSE_PIC_CODE to onActivityResult.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onAgreePermission() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1 - picPaths.size())
                .captureStrategy(new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
                .imageEngine(new GlideEngine4())
                .forResult(UiCode.CHOSE_PIC_CODE);
    }

    /**
     * When the storage permission is refused, only a toast is shown and nothing is uploaded.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDeniedPermission() {
        showToast("读取照片权限获取失败");
    }
}
