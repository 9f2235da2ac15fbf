/*
 * Lets a parent record an honorary award for the current student: the screen shows the student's
 * name and avatar, collects an award name, a grade, a level, a date and a category through
 * pickers, plus photos from the camera or the gallery, then uploads the photos and submits the
 * award. Each of the three option pickers fetches its list from the tool service on first tap,
 * caches it in a field and calls itself again to show the picker. Choices are kept as ids that
 * start at -1, and commitAward refuses to submit until every one is set. Photo paths live in
 * picPaths, which the adapter, the camera callback and the gallery result all share, and their
 * number is capped by UiCode.CHOSE_PIC_MAX_SIZW.
 */
package com.lanrilor.parent.activity.tool.award;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.community.ChosePicAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.mine.ParentModel;
import com.lanrilor.parent.model.tool.award.AwardTypeModel;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.BaseFunctionCallBack;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.StringUtils;
import com.lanrilor.parent.util.TimeUtils;
import com.lanrilor.parent.util.UpdataFileUtil;
import com.lanrilor.parent.util.picture.FileUtils;
import com.lanrilor.parent.util.picture.GlideEngine4;
import com.lanrilor.parent.util.picture.TakePictureUtils;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.lanrilor.parent.view.dialog.PickerViewProvider;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * @package: com.lanrilor.parent.activity.tool.award
 * @description: 荣誉奖项 首页
 */

@ActivityInfo(layout = R.layout.activity_honorary_award)
@RuntimePermissions
public class HonoraryAwardActivity extends BaseActivity {


    @BindView(R.id.iv_student_head)
    CircleImageView ivStudentHead;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.layout_chose_student)
    RelativeLayout layoutChoseStudent;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.edit_winning_name)
    EditText editWinningName;
    @BindView(R.id.layout_chose_start_time)
    RelativeLayout layoutChoseStartTime;
    @BindView(R.id.tv_type2222)
    TextView tvType2222;
    @BindView(R.id.tv_win_level)
    TextView tvWinLevel;
    @BindView(R.id.layout_chose_win_level)
    RelativeLayout layoutChoseWinLevel;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.edit_winning_level)
    TextView editWinningLevel;
    @BindView(R.id.layout_choose_winlevel)
    RelativeLayout layoutChooseWinlevel;
    @BindView(R.id.tv_winning_time)
    TextView tvWinningTime;
    @BindView(R.id.tv_winning_time1)
    TextView tvWinningTime1;
    @BindView(R.id.layout_winning_time)
    RelativeLayout layoutWinningTime;
    @BindView(R.id.tv_winning_type)
    TextView tvWinningType;
    @BindView(R.id.tv_winning_type1)
    TextView tvWinningType1;
    @BindView(R.id.layout_winning_type)
    RelativeLayout layoutWinningType;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.layout_chose_pic)
    RelativeLayout layoutChosePic;
    @BindView(R.id.recyc_pic)
    RecyclerView recycPic;
    @BindView(R.id.tv_up)
    CustomStateText tvUp;

    /**
     * Student captured once in init; commitAward takes the child id and name from here, while the
     * header in init reads the student from UserRequest again.
     */
    private ParentModel.Children student;
    /**
     * Cached option lists for the three pickers; null means not fetched yet, which makes the
     * matching picker method load the list from the server before showing anything.
     */
    List<AwardTypeModel.WinLevelType> levelTypeList;
    List<AwardTypeModel.WinLevel> levelList;
    List<AwardTypeModel.WinType> typeList;
    /**
     * Award date as text from TimeUtils.dateToStr; while it is null or empty, commitAward stops
     * with a toast.
     */
    private String time;

    public TakePictureUtils takePictureUtils;
    ChosePicAdapter adapter;
    /**
     * Local paths of chosen photos in display order; the adapter is built over this list, and each
     * append is followed by a notifyItem call so the grid shows it.
     */
    private ArrayList<String> picPaths = new ArrayList<>();

    /**
     * -1 means "not chosen yet"; the picker callbacks overwrite these and commitAward checks each
     * one against -1.
     */
    private int winLevelTypeId = -1, winlevelId = -1, wintypeId = -1;

    @Override
    protected void init() {
        student = UserRequest.getInstance().getStudent();
        setTitle("荣誉奖项");
        // The right-hand title opens the award history screen.
        setRightTitle("历史记录").setOnClickListener(v -> {
            startActivity(AwardHistoryActivity.class);
        });
        tvStudentName.setText(UserRequest.getInstance().getStudent().getChild().getStuName());
        // A student whose sex is "女" (female) gets the girls image as placeholder and error
        // fallback; any other value, including null, gets the boys image.
        if ("女".equals(UserRequest.getInstance().getStudent().getChild().getStuSex())) {
            Glide.with(this).load(UserRequest.getInstance().getStudent().getChild().getStuHead()).centerCrop().error(R.mipmap.girls).placeholder(R.mipmap.girls).into(ivStudentHead);
        } else {
            Glide.with(this).load(UserRequest.getInstance().getStudent().getChild().getStuHead()).centerCrop().error(R.mipmap.boys).placeholder(R.mipmap.boys).into(ivStudentHead);
        }
        recycPic.setLayoutManager(new GridLayoutManager(this, UiCode.CHOSE_PIC_SPAN_COUNT));
        adapter = new ChosePicAdapter(picPaths, this);
        recycPic.setAdapter(adapter);
        // Camera helper with compression and cropping both off; its success callback appends the
        // photo path and announces one insertion at the new last index, so with 3 photos already
        // listed the new one appears at position 3.
        takePictureUtils = TakePictureUtils.Builder.from(this).isCompressor(false).isTailor(false).creat();
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful(File file) {
                picPaths.add(file.getPath());
                adapter.notifyItemInserted(picPaths.size() - 1);
            }

            @Override
            public void failed(int requestCode, List<String> deniedPermissions) {

            }
        });
    }

    @OnClick(R.id.layout_winning_time)
    void choseTime() {
        // The chosen day is formatted into time and echoed in the date row.
        PickerViewProvider.getDayTimePicker(this, (date, v) -> {
            time = TimeUtils.dateToStr(date);
            tvWinningTime1.setText(time);
        }).show();
    }

    @OnClick(R.id.layout_chose_win_level)
    void choseWinLevel() {
        // With no cached list, getAwardLevel is fetched and, on success, stored before the method
        // calls itself and takes this picker branch. A null response leaves the cache empty, so
        // the next tap fetches again. options1 picks both the shown level name and winLevelTypeId.
        if (levelTypeList != null) {
            PickerViewProvider.getCommonPicker(this, levelTypeList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvWinLevel.setText(levelTypeList.get(options1).getLevelName());
                    winLevelTypeId = levelTypeList.get(options1).getId();
                }
            }).show();
        } else {
            HttpHeper.get().toolService().getAwardLevel()
                    .compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<AwardTypeModel.WinLevelType>>() {
                        @Override
                        public void onCallBackSuccess(List<AwardTypeModel.WinLevelType> data) {
                            if (data != null) {
                                levelTypeList = data;
                                choseWinLevel();
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.layout_choose_winlevel)
    void choseLevel() {
        // Same fetch, cache and re-enter pattern as choseWinLevel, using getAwardGrade; the picked
        // entry fills editWinningLevel with its grade name and winlevelId with its id.
        if (levelList != null) {
            PickerViewProvider.getCommonPicker(this, levelList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    editWinningLevel.setText(levelList.get(options1).getGradeName());
                    winlevelId = levelList.get(options1).getId();
                }
            }).show();
        } else {
            HttpHeper.get().toolService().getAwardGrade()
                    .compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<AwardTypeModel.WinLevel>>() {
                        @Override
                        public void onCallBackSuccess(List<AwardTypeModel.WinLevel> data) {
                            if (data != null) {
                                levelList = data;
                                choseLevel();
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.layout_winning_type)
    void choseType() {
        if (typeList != null) {
            // Second picker column: entry i holds the children of typeList[i], so options2 indexes
            // into the children of whichever category options1 chose.
            List<List<AwardTypeModel.WinTypeChild>> list = new ArrayList<>();
            for (int i = 0; i < typeList.size(); i++) {
                list.add(typeList.get(i).getTypeList());
            }
            PickerViewProvider.getWinTypePicker(this, typeList, list, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // For example, choosing category 1 and its child 0 shows "typeName entryName"
                    // and stores that child's id in wintypeId, not the category's id.
                    tvWinningType1.setText(typeList.get(options1).getTypeName() + " " + list.get(options1).get(options2).getEntryName());
                    wintypeId = list.get(options1).get(options2).getId();
                }
            }).show();
        } else {
            // Fetched category list is cached and the method re-entered to open the two-column
            // picker; a null response leaves the cache empty.
            HttpHeper.get().toolService().getAwardType()
                    .compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<AwardTypeModel.WinType>>() {
                        @Override
                        public void onCallBackSuccess(List<AwardTypeModel.WinType> data) {
                            if (data != null) {
                                typeList = data;
                                choseType();
                            }
                        }
                    });
        }

    }


    @OnClick(R.id.layout_chose_pic)
    void chosePic() {
        // Gallery picks are capped at the remaining slots in onAgreePermission and the camera adds
        // one photo per shot, so through these paths the count stops at the limit and an equality
        // check is enough.
        if (picPaths.size() == UiCode.CHOSE_PIC_MAX_SIZW) {
            showToast("最多添加9张图片");
            return;
        }
        DialogProvider.getPhotoDialog(this, new DialogProvider.TakePicTypeListener() {
            @Override
            public void takePhoto() {
                takePictureUtils.getByCarema();
            }

            @Override
            public void chosePhoto() {
                // The gallery route goes through the permissions dispatcher, which opens the
                // picker at once when storage read permission is held, or after the user grants
                // it.
                HonoraryAwardActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(HonoraryAwardActivity.this);
            }
        });
    }

    @OnClick(R.id.tv_up)
    void commitAward() {
        // Checks run in a fixed order (name, grade, level, date, category); the first missing
        // value shows its toast and nothing is sent.
        String winName = editWinningName.getText().toString();
        if (TextUtils.isEmpty(winName)) {
            showToast("请填写奖项名称");
            return;
        }
        if (winlevelId == -1) {
            showToast("请填写奖项等级");
            return;
        }
        if (winLevelTypeId == -1) {
            showToast("请选择奖项级别");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            showToast("请选择获奖时间");
            return;
        }
        if (wintypeId == -1) {
            showToast("请选择获奖类别");
            return;
        }
        // Uploads the picked photos first, passing "HonoraryAward" with picPaths, then flatMaps
        // the returned URL list into a single commitAward request, so the award is sent only after
        // the upload emits its list.
        UpdataFileUtil.upLoadObservable("HonoraryAward", picPaths)
                .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                    @Override
                    public ObservableSource<CommonResult<String>> back(List<String> list) {
                        // The uploaded URLs travel to the server as one string joined by
                        // StringUtils.listToString.
                        String urls = StringUtils.listToString(list);
                        // Student id and name come from the student captured in init; the school
                        // id comes from the logged-in user.
                        return HttpHeper.get().toolService().commitAward(student.getChild().getId()
                                , student.getChild().getStuName(), winName, winLevelTypeId
                                , winlevelId, time, wintypeId, urls
                                , UserRequest.getInstance().getUser().getSchoolId(), 37)
                                .compose(bindToLifecycle());
                    }
                })
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess(String data) {
                        // On success the server's message is shown in a success dialog, then
                        // clearContent resets the form for a new entry.
                        LoadSuccessAndFailDialog.showSuccess(HonoraryAwardActivity.this, data);
                        clearContent();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the camera helper before the gallery request code is checked
        // here.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);
        // CHOSE_PIC_CODE must match the forResult code used in onAgreePermission.
        if (requestCode == UiCode.CHOSE_PIC_CODE && resultCode == RESULT_OK) {
            List<Uri> result = Matisse.obtainResult(data);
            for (int i = 0; i < result.size(); i++) {
                String path = FileUtils.getPathByUri(this, result.get(i));
                picPaths.add(path);
            }
            // Range start is the old size: with 2 photos and 3 gallery picks, picPaths grows to 5
            // and positions 2 to 4 are announced.
            adapter.notifyItemRangeInserted(picPaths.size() - result.size(), result.size());
        }
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are offered both to the camera helper and to the dispatcher; the dispatcher acts
        // only on its own request code.
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HonoraryAwardActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onAgreePermission() {
        // Opens the gallery picker for images only, with numbered selection and in-picker capture
        // through the app's file provider. maxSelectable is the slots left: with a limit of 9 and
        // 4 photos already chosen, at most 5 more can be picked.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(UiCode.CHOSE_PIC_MAX_SIZW - picPaths.size())
                .captureStrategy(new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
                .imageEngine(new GlideEngine4())
                .forResult(UiCode.CHOSE_PIC_CODE);
    }

    /**
     * A refusal only shows a toast; the user can tap the photo row again to retry.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onDeniedPermission() {
        showToast("读取照片权限获取失败");
    }
}
