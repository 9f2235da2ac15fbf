/*
 * Builds and submits a leave request for the current user's child. The type list is fetched from
 * the server the first time it is needed and then kept. Start and end pickers each limit the other
 * by the last chosen date and refill the day count. Photos come from the camera through
 * TakePictureUtils or from the gallery through Matisse after a storage permission check, and both
 * append to picPaths. On submit the form is validated in a fixed order, all images are uploaded,
 * and the joined URLs go into the addQj request.
 */
package com.lanrilor.parent.activity.tool.leave;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.community.ChosePicAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.tool.LeaveTypeModel;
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
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.NumberEditText;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.lanrilor.parent.view.dialog.PickerViewProvider;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@ActivityInfo(layout = R.layout.activity_tool_leave)
@RuntimePermissions
public class AskForLeaveActivity extends BaseActivity {

    public static final String tag = "AskForLeaveActivity";

    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.tv_name)
    TextView tvUserName;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.edit_content)
    NumberEditText editContent;

    @BindView(R.id.edit_day)
    EditText editDay;

    @BindView(R.id.recyc_pic)
    RecyclerView recycerPic;


    /**
     * Formatted by TimeUtils.dateToStrM, null until picked, and used both for the submitted
     * request and for the day count.
     */
    private String startTime;
    private String endTime;

    /**
     * Shared by reference with ChosePicAdapter. Camera and gallery results append to it and then
     * notify the adapter of the inserted positions.
     */
    ArrayList<String> picPaths = new ArrayList<>();

    ChosePicAdapter adapter;

    /**
     * -1 means no leave type is chosen yet, and addAskForLeave refuses to submit in that state.
     */
    private int qjTypeId = -1;

    /**
     * Null until the first successful fetch, then reused so the picker opens without another
     * request.
     */
    private List<LeaveTypeModel> typeModelList;
    /**
     * 拍照与选取图片封装的类
     */
    public TakePictureUtils takePictureUtils;

    @Override
    protected void init() {
        setTitle("请假");
        // The returned right-hand title button opens the leave history screen, wired at the end of
        // init.
        ExtButton textView = setRightTitle("历史记录");
        tvUserName.setText(UserRequest.getInstance().getStudent().getChild().getStuName());
        Glide.with(this).load(UserRequest.getInstance().getStudent().getChild().getStuHead())
                .placeholder(R.mipmap.ic_man).error(R.mipmap.ic_man).into(iv_head);
        recycerPic.setLayoutManager(new GridLayoutManager(this, UiCode.CHOSE_PIC_SPAN_COUNT));
        adapter = new ChosePicAdapter(picPaths, this);
        recycerPic.setAdapter(adapter);

        // No compression and no cropping, so the camera file is used as taken.
        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isCompressor(false)
                .isTailor(false)
                .creat();
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful(File file) {
                // Each camera photo adds one path at the end, so only that single position is
                // notified.
                picPaths.add(file.getPath());
                adapter.notifyItemInserted(picPaths.size() - 1);
            }

            @Override
            public void failed(int requestCode, List<String> deniedPermissions) {

            }
        });
        textView.setOnClickListener(v -> startActivity(AskForLeaveHistoryActivity.class));
    }

    /**
     * Checks run in the order type, start time, end time, day count, reason and pictures. The
     * first missing item shows its toast and stops the submit. The day count is whatever is in the
     * field, whether filled in by the pickers or typed.
     */
    @OnClick(R.id.tv_up)
    void addAskForLeave() {
        if (qjTypeId == -1) {
            showToast("请选择请假类型");
            return;
        }

        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择开始时间");
            return;
        }

        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择结束时间");
            return;
        }

        final String day = editDay.getText().toString();
        if (TextUtils.isEmpty(day)) {
            showToast("请输入请假时长");
            return;
        }

        final String content = editContent.getText();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入请假事由");
            return;
        }

        if (picPaths.isEmpty()){
            showToast("请上传图片");
            return;
        }

        // All pictures are uploaded first. flatMap then joins the returned URLs into one string
        // with StringUtils.listToString and sends it with the form values in a single addQj
        // request; the fixed trailing arguments are passed as they are.
        UpdataFileUtil.upLoadObservable("AskForleave", picPaths)
                .flatMap(new BaseFunctionCallBack<List<String>, String>() {
                    @Override
                    public ObservableSource<CommonResult<String>> back(List<String> strings) {
                        String url=StringUtils.listToString(strings);
                        return HttpHeper.get().toolService().addQj(UserRequest.getInstance().getStudent().getChild().getStuName(),
                                UserRequest.getInstance().getStudent().getChild().getId(),
                                startTime,
                                endTime,
                                content,
                                qjTypeId,
                                url,
                                day,
                                2,"","",7);
                    }
                })
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>(true,this) {
                    @Override
                    public void onCallBackSuccess(String s) {
                        // The server's returned message is shown in the success dialog before the
                        // form is cleared.
                        LoadSuccessAndFailDialog.showSuccess(AskForLeaveActivity.this,s);
                        clearContent();
                    }
                });
    }

    /**
     * Last picked dates, null until chosen. Each is passed to the opposite picker.
     */
    Date date_start = null;
    Date date_end = null;

    @OnClick(R.id.layout_chose_type)
    public void onLayoutChoseTypeClicked() {
        // The first click fetches the types for the user's school, stores a non-null result and
        // calls this method again to open the picker. A null result leaves the cache empty, so the
        // next click fetches again.
        if (typeModelList != null) {
            PickerViewProvider.getCommonPicker(this, typeModelList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the chosen index into typeModelList; its name is shown and its
                    // id is kept for submission.
                    tvType.setText(typeModelList.get(options1).getName());
                    qjTypeId = typeModelList.get(options1).getId();
                }
            }).show();
        } else {
            HttpHeper.get().toolService().getVacateType(UserRequest.getInstance().getUser().getSchoolId(), 2)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<LeaveTypeModel>>() {
                        @Override
                        public void onCallBackSuccess(List<LeaveTypeModel> leaveTypeModels) {
                            if (leaveTypeModels != null) {
                                typeModelList = leaveTypeModels;
                                onLayoutChoseTypeClicked();
                            }

                        }
                    });
        }

    }

    //选择开始时间
    @OnClick(R.id.layout_chose_start_time)
    public void onLayoutChoseStartTimeClicked() {
        // date_end is passed in and is still null if no end time has been chosen.
        PickerViewProvider.getDayTimePickerBefor1(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                date_start = date;
                startTime = TimeUtils.dateToStrM(date);
                tvStartTime.setText(startTime);
                // Once both times exist, the day field is overwritten with TimeUtils.getGapCount1
                // of the two strings, replacing anything typed.
                if (endTime != null&&startTime!=null){
                    editDay.setText(TimeUtils.getGapCount1(startTime,endTime)+"");
                }
            }
        }, date_end).show();
    }

    //选择结束时间
    @OnClick(R.id.layout_chose_end_time)
    public void onLayoutChoseEndTimeClicked() {
        // Mirrors the start picker, receiving date_start and refilling the day count when both
        // times are set.
        PickerViewProvider.getDayTimePickerAfter1(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                date_end = date;
                endTime = TimeUtils.dateToStrM(date);
                tvEndTime.setText(endTime);
                if (endTime != null&&startTime!=null){
                    editDay.setText(TimeUtils.getGapCount1(startTime,endTime)+"");
                }
            }
        }, date_start).show();
    }

    //选择图片
    @OnClick(R.id.layout_chose_pic)
    void chosePic() {
        // The toast appears only when the list is exactly at the maximum; below it, the
        // camera-or-gallery dialog opens.
        if (picPaths.size() == UiCode.CHOSE_PIC_MAX_SIZW) {
            showToast("最多添加9张图片");
        } else {
            DialogProvider.getPhotoDialog(this, new DialogProvider.TakePicTypeListener() {
                @Override
                public void takePhoto() {
                    // The camera result comes back through the successful callback registered in
                    // init.
                    takePictureUtils.getByCarema();
                }

                @Override
                public void chosePhoto() {
                    // The generated dispatcher calls onAgreePermission when storage access is
                    // granted; otherwise it requests the permission and routes the outcome through
                    // onRequestPermissionsResult.
                    AskForLeaveActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(AskForLeaveActivity.this);
                }
            });
        }
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission result goes to both takePictureUtils and the generated dispatcher,
        // since either may have made the request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AskForLeaveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The gallery is limited to the remaining slots. With the 9-image limit the toast states and 4
     * already chosen, up to 5 more can be picked.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onAgreePermission() {
        // The gallery is started with request code CHOSE_PIC_CODE, which onActivityResult matches.
        Matisse.from(this)
                .choose(MimeType.ofImage())//只显示图片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(UiCode.CHOSE_PIC_MAX_SIZW - picPaths.size())//最多共9张
                .captureStrategy(new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
                //参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                .imageEngine(new GlideEngine4())//图片加载方式
                .forResult(UiCode.CHOSE_PIC_CODE);//请求码
    }


    /**
     * Shows a toast when the storage permission is denied.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDeniedPermission() {
        // A denial only shows this toast; the user can retry by tapping the picture area again.
        showToast("读取照片权限获取失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // takePictureUtils sees every result first so that camera results reach it; only code CHOSE_PIC_CODE
        // with RESULT_OK is handled below.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);

        // Each selected Uri is resolved to a file path and appended. One range insert then covers
        // them all: with 3 existing and 2 picked, the size is 5 and the range starts at 5-2=3 with
        // a count of 2.
        if (requestCode == UiCode.CHOSE_PIC_CODE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                String path = FileUtils.getPathByUri(this, mSelected.get(i));
                picPaths.add(path);
            }
            adapter.notifyItemRangeInserted(picPaths.size() - mSelected.size(), mSelected.size());
        }
    }


    @Override
    protected void onDestroy() {
        // Only the superclass teardown runs; this class adds none of its own.
        super.onDestroy();
    }

}
