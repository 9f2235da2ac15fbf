/*
 * Shows one saved award application for the current student and, depending on its review state,
 * either displays it read-only or lets the user edit and resubmit it. It also offers withdraw and
 * reminder actions. init reads the award from the intent and sets up the student header, the image
 * grid and the camera helper. initView then fills the form and fetches the level, grade and type
 * lists, turning the saved ids back into display names. The picker handlers reuse those cached
 * lists, fetching them first while still null, and set the label text and the id fields that
 * commitAward checks and sends. Image paths from the saved award, the camera and the gallery all
 * collect in picPaths, which the grid adapter shows after each change notification.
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
import android.widget.LinearLayout;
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
import com.lanrilor.parent.model.tool.award.AwardDetailModel;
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
import com.lanrilor.parent.view.dialog.PopupDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@ActivityInfo(layout = R.layout.activity_award_detail)
@RuntimePermissions
public class AwardDetailActivity extends BaseActivity {

    /**
     * Also serves as the intent extra key under which the caller must put the AwardDetailModel
     * that init reads.
     */
    public static final String TAG = "AwardDetailActivity";

    @BindView(R.id.layout_choose_winlevel)
    RelativeLayout layoutChooseWinlevel;
    @BindView(R.id.layout_chose_student)
    RelativeLayout layoutChoseStudent;
    @BindView(R.id.layout_winning_time)
    RelativeLayout layoutWinningTime;
    @BindView(R.id.tv_winning_time1)
    TextView tvWinningTime1;
    @BindView(R.id.layout_winning_type)
    RelativeLayout layoutWinningType;
    @BindView(R.id.layout_chose_start_time)
    RelativeLayout layoutChoseStartTime;
    @BindView(R.id.iv_student_head)
    CircleImageView ivStudentHead;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.edit_winning_name)
    EditText editWinningName;
    @BindView(R.id.edit_winning_level)
    TextView editWinningLevel;
    @BindView(R.id.layout_chose_pic)
    RelativeLayout layoutChosePic;
    @BindView(R.id.recyc_pic)
    RecyclerView recycPic;
    @BindView(R.id.tv_win_level)
    TextView tvWinLevel;
    @BindView(R.id.layout_chose_win_level)
    RelativeLayout layoutChoseWinLevel;
    @BindView(R.id.tv_winning_type1)
    TextView tvWinningType1;
    @BindView(R.id.ll_toDo)
    LinearLayout ll_toDo;
    @BindView(R.id.tv_up)
    CustomStateText tvUp;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_winning_time)
    TextView tvWinningTime;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_winning_type)
    TextView tvWinningType;
    @BindView(R.id.tv_type2222)
    TextView tvType2222;
    @BindView(R.id.tv_cancle)
    CustomStateText tv_cancle;
    @BindView(R.id.ll_noPause)
    LinearLayout ll_noPause;
    @BindView(R.id.tv_noPause)
    TextView tv_noPause;
    @BindView(R.id.tv_toQuick)
    CustomStateText tv_toQuick;
    @BindView(R.id.tv_type4)
    TextView tvType4;

    /**
     * Award date string; it starts as the saved award's date and is replaced by
     * TimeUtils.dateToStr output when the date picker is used, and commitAward refuses to submit
     * while it is empty.
     */
    private String time;
    /**
     * Current student taken once in init; commitAward reads the child's id and name from it.
     */
    private ParentModel.Children student;
    /**
     * Ordered image list passed to the adapter's constructor; every add below is followed by a
     * matching notify call so the grid stays in step with it.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    ChosePicAdapter adapter;
    /**
     * The three lookup lists stay null until their fetch succeeds; the pickers test for null to
     * decide whether to fetch first.
     */
    List<AwardTypeModel.WinLevelType> levelTypeList;
    List<AwardTypeModel.WinLevel> levelList;
    List<AwardTypeModel.WinType> typeList;
    /**
     * -1 means nothing chosen for the level type, grade and type ids; initView overwrites all
     * three from the saved award, and commitAward rejects any that are still -1.
     */
    private int winLevelTypeId = -1;
    private int winlevelId = -1;
    private int wintypeId = -1;
    /**
     * Award being viewed; initView, cancle and toQuick all read the award and its id from it.
     */
    private AwardDetailModel detailModel;

    /**
     * Camera helper; it relies on this activity forwarding both onActivityResult and
     * onRequestPermissionsResult to it.
     */
    public TakePictureUtils takePictureUtils;

    @Override
    protected void init() {
        // No null check follows, so callers must always supply this extra.
        detailModel = (AwardDetailModel) getIntent().getSerializableExtra(TAG);
        student = UserRequest.getInstance().getStudent();
        tvStudentName.setText(UserRequest.getInstance().getStudent().getChild().getStuName());
        // A sex value of "女" (female) gets the girls drawable as placeholder and error image; any
        // other value, including null, gets the boys drawable.
        if("女".equals(UserRequest.getInstance().getStudent().getChild().getStuSex())){
            Glide.with(this).load(UserRequest.getInstance().getStudent().getChild().getStuHead()).centerCrop()
                    .error(R.mipmap.girls).placeholder(R.mipmap.girls)
                    .into(ivStudentHead);
        }else{
            Glide.with(this).load(UserRequest.getInstance().getStudent().getChild().getStuHead()).centerCrop()
                    .error(R.mipmap.boys).placeholder(R.mipmap.boys)
                    .into(ivStudentHead);
        }

        recycPic.setLayoutManager(new GridLayoutManager(this, UiCode.CHOSE_PIC_SPAN_COUNT));
        takePictureUtils = TakePictureUtils.Builder.from(this).isCompressor(false).isTailor(false).creat();
        // The listener refers to adapter, which initView assigns right after; a capture can only
        // finish later, so adapter is set by then.
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful(File file) {
                // The new path goes at the end, so with 2 paths already held it lands at index 2,
                // which is the position notified.
                picPaths.add(file.getPath());
                adapter.notifyItemInserted(picPaths.size() - 1);
            }

            // A failed capture is ignored, with no message.
            @Override
            public void failed(int type, List<String> rejectedPerms) {

            }
        });
        // Runs after the layout manager is set, because initView attaches the adapter to the grid.
        initView();

    }

    private void initView() {

        // State 1 (pending review) and state 3 (passed) lock the form and build the adapter with
        // false; state 2 (rejected) shows the submit button and any audit opinion and uses the
        // two-argument adapter.
        switch (detailModel.getAward().getState()) {
            case 1:
                this.setTitle("待审核");
                setNoCanEdit();
                ll_toDo.setVisibility(View.VISIBLE);
                adapter = new ChosePicAdapter(picPaths, this, false);
                break;
            case 2:
                this.setTitle("未通过");
                tvUp.setVisibility(View.VISIBLE);
                // The audit opinion row appears only when award detail data exists.
                if (detailModel.getAwardDetail() != null) {
                    ll_noPause.setVisibility(View.VISIBLE);
                    tv_noPause.setText(detailModel.getAwardDetail().getAuditOpinion());

                }

                adapter = new ChosePicAdapter(picPaths, this);
                break;
            case 3:
                this.setTitle("已通过");
                setNoCanEdit();
                adapter = new ChosePicAdapter(picPaths, this, false);
                break;
        }
        // The adapter is attached while picPaths may still be empty, which is why the saved images
        // below are followed by notifyDataSetChanged.
        recycPic.setAdapter(adapter);

        // The form state is seeded from the saved award, so fields the user leaves alone still
        // pass the commitAward checks on resubmit.
        time = detailModel.getAward().getAwardDate();
        winLevelTypeId = detailModel.getAward().getAwardLevel();
        winlevelId = detailModel.getAward().getAwardGrade();
        wintypeId = detailModel.getAward().getSmallType();

        editWinningName.setText(detailModel.getAward().getAwardName());
        tvWinningTime1.setText(time);
        // A null image list leaves the grid empty.
        if (detailModel.getAward().getImgList() != null) {
            picPaths.addAll(detailModel.getAward().getImgList());
            adapter.notifyDataSetChanged();
        }

        // The three requests run independently and may finish in any order. Each one caches its
        // list and then shows the name whose id matches the saved id; if nothing matches, the
        // label keeps its layout text.
        HttpHeper.get().toolService().getAwardLevel().compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<AwardTypeModel.WinLevelType>>() {
                    @Override
                    public void onCallBackSuccess(List<AwardTypeModel.WinLevelType> levelTypeModels) {
                        if (levelTypeModels != null) {
                            levelTypeList = levelTypeModels;
                            for (AwardTypeModel.WinLevelType levelType : levelTypeList) {
                                if (levelType.getId() == winLevelTypeId) {
                                    tvWinLevel.setText(levelType.getLevelName());
                                    break;
                                }
                            }
                        }
                    }
                });

        HttpHeper.get().toolService().getAwardGrade().compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<AwardTypeModel.WinLevel>>() {
                    @Override
                    public void onCallBackSuccess(List<AwardTypeModel.WinLevel> winLevelModels) {
                        if (winLevelModels != null) {
                            levelList = winLevelModels;
                            for (AwardTypeModel.WinLevel winLevel : levelList) {
                                if (winLevel.getId() == winlevelId) {
                                    editWinningLevel.setText(winLevel.getGradeName());
                                    break;
                                }
                            }
                        }
                    }
                });
        HttpHeper.get().toolService().getAwardType().compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<AwardTypeModel.WinType>>() {
                    @Override
                    public void onCallBackSuccess(List<AwardTypeModel.WinType> winTypeModels) {
                        if (winTypeModels != null) {
                            // The list is cached before the search, so the early return below
                            // cannot skip the caching.
                            typeList = winTypeModels;
                            // Searches every type's child entries; return leaves the whole
                            // callback on the first child whose id matches, ending both loops.
                            for (int i = 0; i < typeList.size(); i++) {
                                List<AwardTypeModel.WinTypeChild> list = typeList.get(i).getTypeList();
                                for (int j = 0; j < list.size(); j++) {
                                    AwardTypeModel.WinTypeChild typeChild = list.get(j);
                                    if (typeChild.getId() == wintypeId) {
                                        tvWinningType1.setText(typeChild.getEntryName());
                                        return;
                                    }

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Used for states 1 and 3: the name field can no longer take focus and every picker row stops
     * being clickable, so the form is read-only.
     */
    void setNoCanEdit() {
        editWinningName.setFocusable(false);
        editWinningName.setFocusableInTouchMode(false);
        layoutChoseStartTime.setClickable(false);
        layoutChooseWinlevel.setClickable(false);
        layoutChoseWinLevel.setClickable(false);
        layoutWinningType.setClickable(false);
        layoutChosePic.setClickable(false);
        layoutWinningTime.setClickable(false);
    }

    @OnClick(R.id.layout_winning_time)
    void choseTime() {
        // The chosen date is formatted once and stored in time as well as shown, so commitAward
        // sends the same string that is displayed.
        PickerViewProvider.getDayTimePicker(this, (Date date, View v) -> {
            time = TimeUtils.dateToStr(date);
            tvWinningTime1.setText(time);
        }).show();
    }

    @OnClick(R.id.layout_chose_win_level)
    void choseWinLevel() {
        // If the list is not loaded yet, it is fetched, cached, and this method is called again,
        // and the second call then takes the picker branch. A null response ends with no picker.
        if (levelTypeList != null) {
            PickerViewProvider.getCommonPicker(this, levelTypeList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes levelTypeList, and the label and the id come from the same
                    // element, so they cannot disagree.
                    tvWinLevel.setText(levelTypeList.get(options1).getLevelName());
                    winLevelTypeId = levelTypeList.get(options1).getId();
                }
            }).show();
        } else {
            HttpHeper.get().toolService().getAwardLevel().compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<AwardTypeModel.WinLevelType>>() {
                        @Override
                        public void onCallBackSuccess(List<AwardTypeModel.WinLevelType> levelTypeModels) {
                            if (levelTypeModels != null) {
                                levelTypeList = levelTypeModels;
                                choseWinLevel();
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.layout_choose_winlevel)
    void choseLevel() {
        // Same fetch-then-retry pattern as choseWinLevel, this time for the grade list.
        if (levelList != null) {
            PickerViewProvider.getCommonPicker(this, levelList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    editWinningLevel.setText(levelList.get(options1).getGradeName());
                    winlevelId = levelList.get(options1).getId();
                }
            }).show();
        } else {
            HttpHeper.get().toolService().getAwardGrade().compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<AwardTypeModel.WinLevel>>() {
                        @Override
                        public void onCallBackSuccess(List<AwardTypeModel.WinLevel> winLevelModels) {
                            if (winLevelModels != null) {
                                levelList = winLevelModels;
                                choseLevel();
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.layout_winning_type)
    void choseType() {
        if (typeList != null) {
            // Builds the second picker column in step with typeList: list.get(i) holds the
            // children of typeList.get(i). If options1 is 1 and options2 is 0, the label becomes
            // type 1's name, a space, and the name of its first child, and wintypeId becomes that
            // child's id.
            List<List<AwardTypeModel.WinTypeChild>> list = new ArrayList<>();
            for (int i = 0; i < typeList.size(); i++) {
                list.add(typeList.get(i).getTypeList());
            }
            PickerViewProvider.getWinTypePicker(this, typeList, list, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvWinningType1.setText(typeList.get(options1).getTypeName() + " " + list.get(options1).get(options2).getEntryName());
                    wintypeId = list.get(options1).get(options2).getId();
                }
            }).show();
        } else {
            HttpHeper.get().toolService().getAwardType().compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<AwardTypeModel.WinType>>() {
                        @Override
                        public void onCallBackSuccess(List<AwardTypeModel.WinType> winTypeModels) {
                            if (winTypeModels != null) {
                                typeList = winTypeModels;
                                choseType();
                            }
                        }
                    });
        }
    }


    @OnClick(R.id.layout_chose_pic)
    void chosePic() {
        // The limit is checked only by equality here; the gallery path also caps the count through
        // maxSelectable, so the list should not go past the maximum.
        if (picPaths.size() == UiCode.CHOSE_PIC_MAX_SIZW) {
            showToast("最多添加9张图片");
            return;
        }
        // The camera choice goes straight to the helper, while the gallery choice first passes
        // through the storage-read permission check in the dispatcher.
        DialogProvider.getPhotoDialog(AwardDetailActivity.this, new DialogProvider.TakePicTypeListener() {
            @Override
            public void takePhoto() {
                takePictureUtils.getByCarema();
            }

            @Override
            public void chosePhoto() {
                AwardDetailActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(AwardDetailActivity.this);
            }
        });
    }

    @OnClick(R.id.tv_up)
    void commitAward() {
        // The checks run in a fixed order: the first failure shows its toast and stops, and images
        // are uploaded only after all of them pass. winName is a local so the inner class can
        // capture it.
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
        if (picPaths.size() < 1) {
            showToast("请选择获奖图片");
            return;
        }
        // All of picPaths is uploaded first; flatMap joins the returned strings with
        // StringUtils.listToString and then issues commitAward with them, so the subscriber sees a
        // single result for the whole chain.
        UpdataFileUtil.upLoadObservable("HonoraryAward", picPaths)
                .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                    @Override
                    public ObservableSource<CommonResult<String>> back(List<String> list) {
                        String urls = StringUtils.listToString(list);
                        return HttpHeper.get().toolService().commitAward(student.getChild().getId(),
                                student.getChild().getStuName(),
                                winName,
                                winLevelTypeId,
                                winlevelId,
                                time,
                                wintypeId,
                                urls,
                                UserRequest.getInstance().getUser().getSchoolId(),
                                37);
                    }
                }).compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess(String s) {
                        // After success, the server message is shown and the form is cleared, and
                        // the activity stays open.
                        LoadSuccessAndFailDialog.showSuccess(AwardDetailActivity.this, s);
                        clearContent();
                    }
                });
    }

    @OnClick(R.id.tv_cancle)
    void cancle() {
        // The withdraw request is sent only from the confirm button; the cancel button has a null
        // listener and just closes the popup.
        PopupDialog.create(this, null, "确定撤销吗?", "确定", (View v) -> {
            HttpHeper.get().toolService().cancleAwardApply(detailModel.getAward().getId())
                    .compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>(true, this) {
                        @Override
                        public void onCallBackSuccess(String s) {
                            // A successful withdrawal closes this screen.
                            finish();
                        }
                    });
        }, "取消", null, true, false, false).show();
    }

    @OnClick(R.id.tv_toQuick)
    void toQuick() {
        PopupDialog.create(this, null, "确定催办吗?", "确定", (View v) -> {
            HttpHeper.get().toolService().postUrgeTip(detailModel.getAward().getId())
                    .compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>(true, this) {
                        @Override
                        public void onCallBackSuccess(String s) {
                            // Unlike cancle, a successful reminder keeps the screen open and only
                            // shows the server message.
                            LoadSuccessAndFailDialog.showSuccess(AwardDetailActivity.this, s);
                        }
                    });
        }, "取消", null, true, false, false).show();
    }


    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onAgreePermission() {
        // Limits the gallery selection to the free slots: with a maximum of 9 and 4 paths already
        // held, at most 5 more can be picked.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(UiCode.CHOSE_PIC_MAX_SIZW - picPaths.size())
                .captureStrategy(new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
                .imageEngine(new GlideEngine4())
                .forResult(UiCode.CHOSE_PIC_CODE);
    }

    /**
     * Reached through the dispatcher when the storage-read request is refused.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onDeniedPermission() {
        showToast("读取照片权限获取失败");
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to the camera helper before the dispatcher; the dispatcher acts only on its
        // own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AwardDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePictureUtils gets every activity result first; this method itself handles only code
        // CHOSE_PIC_CODE (the Matisse gallery).
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);
        // Cancelled gallery picks (any result other than OK) add nothing.
        if (requestCode == UiCode.CHOSE_PIC_CODE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                Uri uri = mSelected.get(i);
                // Each returned Uri is turned into a file path before it is added, so picPaths
                // holds paths rather than Uris.
                String path = FileUtils.getPathByUri(this, uri);
                picPaths.add(path);
            }
            // The new items sit at the end: with 3 paths before and 2 picked, the size is 5, so
            // the range starts at 5 − 2 = 3 and covers 2 items.
            adapter.notifyItemRangeInserted(picPaths.size() - mSelected.size(), mSelected.size());
        }
    }
}
