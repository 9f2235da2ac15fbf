/*
 * Shows an existing leave request passed in the intent and, depending on its status, lets the
 * parent edit and resubmit it, cancel or urge it, or only view it. init reads the model and calls
 * initView, which fixes the status-dependent layout and builds the image adapter that later
 * callbacks notify. The picked type, dates and image paths live in fields that addAskForLeave
 * validates and sends after uploading the images. Images come from the camera through
 * takePictureUtils or from a gallery picker gated by a storage permission, and both feed picPaths.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lanrilor.parent.model.tool.AskForLeaveDetailModel;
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
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.NumberEditText;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.lanrilor.parent.view.dialog.PickerViewProvider;
import com.lanrilor.parent.view.dialog.PopupDialog;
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

@ActivityInfo(layout = R.layout.activity_tool_ask_for_leave_detail)
@RuntimePermissions
public class AskForLeaveDetailActivity extends BaseActivity {

  /**
   * Doubles as the intent extra key under which the caller stores the AskForLeaveDetailModel.
   */
  public static final String TAG = AskForLeaveDetailActivity.class.getSimpleName();
  @BindView(R.id.iv_head)
  ImageView iv_head;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_start_time)
  TextView tvStartTime;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;
  @BindView(R.id.edit_day)
  EditText editDay;
  @BindView(R.id.edit_content)
  NumberEditText editContent;
  @BindView(R.id.tv_name)
  TextView tvUserName;
  /**
   * Preset from the model in initView and replaced by the pickers; addAskForLeave sends these
   * strings.
   */
  private String startTime, endTime;//开始和结束日期
  @BindView(R.id.tv_up)
  CustomStateText tv_up;
  @BindView(R.id.ll_noPause)
  LinearLayout ll_noPause;
  @BindView(R.id.tv_noPause)
  TextView tv_noPause;
  @BindView(R.id.ll_action)
  LinearLayout ll_action;
  @BindView(R.id.ll_cancleAndGo)
  LinearLayout ll_cancleAndGo;
  @BindView(R.id.iv_type)
  ImageView iv_type;
  @BindView(R.id.iv_start_time)
  ImageView iv_start_time;
  @BindView(R.id.iv_end_time)
  ImageView iv_end_time;
  @BindView(R.id.iv_chose_pic)
  ImageView iv_chose_pic;
  @BindView(R.id.layout_chose_type)
  RelativeLayout layout_chose_type;
  @BindView(R.id.layout_chose_start_time)
  RelativeLayout layout_chose_start_time;
  @BindView(R.id.layout_chose_end_time)
  RelativeLayout layout_chose_end_time;
  @BindView(R.id.layout_chose_pic)
  RelativeLayout layout_chose_pic;
  /**
   * Paths shown by chosePicAdapter; replaced by the model's list in initView when the model has
   * one.
   */
  ArrayList<String> picPaths = new ArrayList<>();
  @BindView(R.id.recyc_pic)
  RecyclerView recycerPic;
  /**
   * Stays -1 until a type is picked, because initView shows the model's type name but never sets
   * an id, so resubmitting requires choosing the type again.
   */
  private int qjTypeId = -1;
  private List<LeaveTypeModel> typeModelList;
  private ChosePicAdapter chosePicAdapter;
  public TakePictureUtils takePictureUtils;
  private AskForLeaveDetailModel askForLeaveDetailModel;

  @Override
  protected void init() {
    // initView dereferences this model right away, so the extra must be present under TAG.
    askForLeaveDetailModel = (AskForLeaveDetailModel) getIntent().getSerializableExtra(TAG);
    initView();
    takePictureUtils = TakePictureUtils.Builder.from(this)
        .isCompressor(false)
        .isTailor(false)
        .creat();
    // A camera result appends its path and notifies the last position of chosePicAdapter, which
    // initView built.
    takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
      @Override
      public void successful(File file) {
        picPaths.add(file.getPath());
        chosePicAdapter.notifyItemInserted(picPaths.size() - 1);
      }

      @Override
      public void failed(int errorCode, List<String> deniedPermissions) {

      }
    });
  }

  private void initView() {
    tvUserName.setText(UserRequest.getInstance().getStudent().getChild().getStuName());
    Glide.with(this).load(UserRequest.getInstance().getStudent().getChild().getStuHead())
        .placeholder(R.mipmap.ic_man).error(R.mipmap.ic_man).into(iv_head);
    startTime = askForLeaveDetailModel.getStartTime();
    endTime = askForLeaveDetailModel.getOverTime();
    if (askForLeaveDetailModel.getImg() != null) {
      // Replaced before either adapter is built, so the adapter receives the model's list rather
      // than the empty initial one.
      picPaths = askForLeaveDetailModel.getImg();
    }
    tvType.setText(askForLeaveDetailModel.getType());
    tvStartTime.setText(askForLeaveDetailModel.getStartTime());
    tvEndTime.setText(askForLeaveDetailModel.getOverTime());
    editDay.setText(askForLeaveDetailModel.getDay());
    editContent.setText(askForLeaveDetailModel.getContent());
    recycerPic.setLayoutManager(new GridLayoutManager(this, UiCode.CHOSE_PIC_SPAN_COUNT));

    // Every action area starts hidden and each status branch reveals its own, so any other status
    // shows none of them.
    ll_action.setVisibility(View.GONE);
    tv_up.setVisibility(View.GONE);
    ll_cancleAndGo.setVisibility(View.GONE);
    // Rejected (status 5): installs the editable adapter, shows the rejection cause and the submit
    // button.
    if (askForLeaveDetailModel.getStatus() == 5) {//未通过
      chosePicAdapter = new ChosePicAdapter(picPaths, this);
      recycerPic.setAdapter(chosePicAdapter);
      ll_action.setVisibility(View.VISIBLE);
      tv_up.setVisibility(View.VISIBLE);
      ll_noPause.setVisibility(View.VISIBLE);
      tv_noPause.setText(askForLeaveDetailModel.getNotPassCause());
      setTitle("未通过");
    } else if (askForLeaveDetailModel.getStatus() == 3) {//审批中
      setCanNotEdit();
      ll_action.setVisibility(View.VISIBLE);
      ll_cancleAndGo.setVisibility(View.VISIBLE);
      setTitle("待审批");
    } else if (askForLeaveDetailModel.getStatus() == 4) {//审批通过
      setCanNotEdit();
      setTitle("已通过");
    }
  }

  /**
   * Makes the form read-only. It hides the chooser arrows, blocks focus on the reason text and
   * clicks on the four chooser rows, and installs an adapter built with a false third argument in
   * place of the editable one.
   */
  void setCanNotEdit() {
    iv_type.setVisibility(View.GONE);
    iv_start_time.setVisibility(View.GONE);
    iv_end_time.setVisibility(View.GONE);
    iv_chose_pic.setVisibility(View.GONE);
    editContent.setFocusable(false);
    editContent.setFocusableInTouchMode(false);
    layout_chose_type.setClickable(false);
    layout_chose_start_time.setClickable(false);
    layout_chose_end_time.setClickable(false);
    layout_chose_pic.setClickable(false);

    chosePicAdapter = new ChosePicAdapter(picPaths, this, false);
    recycerPic.setAdapter(chosePicAdapter);
  }


  @OnClick(R.id.tv_up)
  void addAskForLeave() {
    final String content;

    // Checks run in order and stop at the first failure with a toast, so only one problem is
    // reported per tap.
    if (qjTypeId == -1) {
      showToast("请重新选择请假类型");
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

    // Declared final above so the upload chain's inner class can capture it.
    content = editContent.getText();
    if (TextUtils.isEmpty(content)) {
      showToast("请输入请假事由");
      return;
    }
    if (picPaths.isEmpty()) {
      showToast("请上传图片");
      return;
    }

    // Images are uploaded first. The returned list of addresses is joined by
    // StringUtils.listToString into one string and sent with the form through addQj, so the form
    // request is made only when the upload observable emits its list.
    UpdataFileUtil
        .upLoadObservable("AskForleave", picPaths)
        .flatMap(new BaseFunctionCallBack<List<String>, String>() {
          @Override
          public ObservableSource<CommonResult<String>> back(List<String> list) {
            String url = StringUtils.listToString(list);
            return HttpHeper.get().toolService().addQj(
                UserRequest.getInstance().getStudent().getChild().getStuName(),
                UserRequest.getInstance().getStudent().getChild().getId(), startTime,
                endTime, content, qjTypeId, url, day, 2, "", "", 7);
          }
        })
        .compose(getThread())
        .compose(bindToLifecycle())
        .subscribe(new CommonCallBack<String>(true, this) {
          @Override
          public void onCallBackSuccess(String s) {
            LoadSuccessAndFailDialog.showSuccess(AskForLeaveDetailActivity.this, s);
            clearContent();
          }
        });
  }


  /**
   * Both buttons send the same update call with a status code, 0 for cancel and 1 for urge, once
   * the user confirms in the dialog.
   */
  @OnClick({R.id.cancle, R.id.toDo})
  void cancleOrTodo(View view) {
    int finalStatus;
    String content = "";
    switch (view.getId()) {
      case R.id.cancle:
        finalStatus = 0;
        content = "确定撤销吗？";
        break;
      case R.id.toDo:
        finalStatus = 1;
        content = "确定催办吗？";
        break;
      default:
        finalStatus = -1;
    }
    // Copied into a final local so the confirm lambda and its callback can capture it.
    final int status = finalStatus;
    PopupDialog.create(this, null, content, "确定", view1 -> HttpHeper.get().toolService()
        .updateAskForLeave(askForLeaveDetailModel.getAskForLeavesId(), status)
        .compose(getThread()).compose(bindToLifecycle())
        .subscribe(new CommonCallBack<String>(true, this) {
          @Override
          public void onCallBackSuccess(String s) {
            LoadSuccessAndFailDialog.showSuccess(AskForLeaveDetailActivity.this, s);
            // Only a successful cancel closes the screen; an urge leaves it open.
            if (status == 0) {
              clearFinish();
            }
          }
        }), "取消", null, true, false, false).show();
  }

  @OnClick(R.id.layout_chose_type)
  public void onLayoutChoseTypeClicked() {
    // Types are fetched on the first tap; after a successful load the method calls itself and now
    // takes this branch to show the picker. A null response leaves the list unset, so the next tap
    // fetches again.
    if (typeModelList != null) {
      PickerViewProvider.getCommonPicker(this, typeModelList, new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
          tvType.setText(typeModelList.get(options1).getName());
          // Stores the id that addAskForLeave requires, alongside the shown name.
          qjTypeId = typeModelList.get(options1).getId();
        }
      }).show();
    } else {
      HttpHeper.get().toolService().getVacateType(UserRequest.getInstance().getUser().getSchoolId(),
          2)
          .compose(getThread()).compose(bindToLifecycle())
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


  @OnClick(R.id.layout_chose_start_time)
  public void onLayoutChoseStartTimeClicked() {
    // The start picker receives the last picked end date, and the end picker the last picked start
    // date. Both are null until picked on this screen, since initView sets only the strings.
    PickerViewProvider.getDayTimePickerBefor1(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        date_start = date;
        startTime = TimeUtils.dateToStrM(date);
        tvStartTime.setText(startTime);
        // Recomputes the day count from both strings whenever one changes; the other string may
        // still be the model's value if only one side was re-picked.
        if (endTime != null && startTime != null) {
          editDay.setText("" + TimeUtils.getGapCount1(startTime, endTime));
        }
      }
    }, date_end).show();
  }

  /**
   * Last dates picked on this screen, used only as the other picker's bound.
   */
  Date date_start = null;
  Date date_end = null;

  @OnClick(R.id.layout_chose_end_time)
  public void onLayoutChoseEndTimeClicked() {
    PickerViewProvider.getDayTimePickerAfter1(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        date_end = date;
        endTime = TimeUtils.dateToStrM(date);
        tvEndTime.setText(endTime);
        if (endTime != null && startTime != null) {
          editDay.setText("" + TimeUtils.getGapCount1(startTime, endTime));
        }
      }
    }, date_start).show();
  }

  @OnClick(R.id.layout_chose_pic)
  void chosePic() {
    // The check is an equality test, paired with onAgreePermission capping the gallery at the
    // remaining room. For example, with a limit of 9 and 4 images held, the gallery allows at most
    // 5 more.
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
        // The gallery needs storage permission and goes through the dispatcher, which calls
        // onAgreePermission directly or after a grant. The camera path goes straight to
        // takePictureUtils, whose permission results are forwarded in onRequestPermissionsResult.
        AskForLeaveDetailActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(
            AskForLeaveDetailActivity.this);
      }
    });

  }

  @SuppressLint("NeedOnRequestPermissionsResult")
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results go to both takePictureUtils and the dispatcher so each can act on its own request
    // code.
    takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    AskForLeaveDetailActivityPermissionsDispatcher
        .onRequestPermissionsResult(AskForLeaveDetailActivity.this, requestCode, grantResults);
  }

  @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
  void onAgreePermission() {
    // maxSelectable shrinks with the images already held, so the gallery cannot push the total
    // past the limit.
    Matisse.from(this)
        .choose(MimeType.ofImage())
        .countable(true)
        .maxSelectable(UiCode.CHOSE_PIC_MAX_SIZW - picPaths.size())
        .captureStrategy(
            new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
        .imageEngine(new GlideEngine4())
        .forResult(UiCode.CHOSE_PIC_CODE);
  }

  @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
  void onDeniedPermission() {
    showToast("读取照片权限获取失败");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);
    // CHOSE_PIC_CODE matches the code passed to forResult in onAgreePermission. Camera results are handled by
    // takePictureUtils above instead.
    if (requestCode == UiCode.CHOSE_PIC_CODE && resultCode == RESULT_OK) {
      List<Uri> pics = Matisse.obtainResult(data);
      for (int i = 0; i < pics.size(); i++) {
        String path = FileUtils.getPathByUri(this, pics.get(i));
        picPaths.add(path);
      }
      // Notifies only the appended block. For example, with 2 images held and 3 picked, picPaths
      // grows to 5 and positions 2 to 4 are inserted.
      chosePicAdapter.notifyItemRangeInserted(picPaths.size() - pics.size(), pics.size());
    }
  }
}
