/*
 * Screen for writing a community post from text, pictures and an optional place name, then sending
 * it for the student's class. Pictures come from the camera helper or the Matisse picker. Both
 * paths append to picPaths and notify the grid adapter. The chosen place comes back as a tag "1"
 * event handled by onPosChecked. Storage and location actions go through
 * SendCommunityActivityPermissionsDispatcher, which calls the annotated methods once permission is
 * held, so the two result overrides at the end must keep forwarding to it and to takePictureUtils.
 * Sending uploads the pictures first and only then posts the text with the joined upload results.
 */
package com.lanrilor.parent.activity.community;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.community.SendCirclePicAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.ToolLocationEntity;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.community.CommunityModel;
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
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.tkk.api.RxEventProcessor;
import com.tkk.api.annotation.Recipient;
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

@ActivityInfo(layout = R.layout.activity_community_send_message)
@RuntimePermissions
public class SendCommunityActivity extends BaseActivity implements SendCirclePicAdapter.OnAddPicListener
{

    public static final String tag = SendCommunityActivity.class.getSimpleName();

    @BindView(R.id.et_send_circle_content) EditText contentEditText;
    @BindView(R.id.recyc_pic) RecyclerView picRecyclerView;

    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.img_pos) ImageView imgPos;
    @BindView(R.id.img_read) ImageView imgRead;
    @BindView(R.id.tv_people) TextView tvRead;
    @BindView(R.id.recycer_read) RecyclerView recycerRead;


    SendCirclePicAdapter adapter;
    //选择图片相关
    ArrayList<String> picPaths = new ArrayList<>();
    public TakePictureUtils takePictureUtils;

    /**
     * Binds this activity to the event processor first so tag "1" location events reach
     * onPosChecked; the unBind in onDestroy pairs with it. The publish button in the title bar
     * runs sendCommunity.
     */
    @Override protected void init()
    {
        RxEventProcessor.get().bind(this);
        setTitle("发布动态");
        setRightTitle("发布").setOnClickListener(v->sendCommunity());
        picRecyclerView.setLayoutManager(new GridLayoutManager(this,UiCode.CHOSE_PIC_SPAN_COUNT));
        adapter = new SendCirclePicAdapter(this,picPaths,UiCode.CHOSE_PIC_MAX_SIZW);
        picRecyclerView.setAdapter(adapter);

        // The camera helper reports through the listener set below. It also receives every
        // permission result and activity result, forwarded in the overrides at the bottom of the
        // class.
        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isCompressor(false)
                .isTailor(false)
                .creat();
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener()
        {
            @Override public void successful(File file)
            {
                picPaths.add(file.getPath());
                // The new path is the last entry, so its position is size minus one; for example,
                // going from 2 to 3 pictures inserts position 2.
                adapter.notifyItemInserted(picPaths.size() - 1);
                // At nine pictures the add tile, now after the last one, is dropped.
                if (picPaths.size() == UiCode.CHOSE_PIC_MAX_SIZW) {
                    adapter.notifyItemRemoved(picPaths.size());
                }
            }

            // Camera failures are ignored and picPaths is left unchanged.
            @Override public void failed(int i, List<String> list)
            {

            }
        });
        adapter.setListener(this);
    }

    /**
     * A post needs text or at least one picture; with neither, it shows a toast and stops.
     * Pictures are uploaded under "classDynamic", and addCommunity runs only after that upload
     * emits. It receives the filtered text, the address label, the upload results joined by
     * StringUtils.listToString, a fixed 1 and the current student's class id.
     */
    void sendCommunity()
    {
        String des = contentEditText.getText().toString();
        if(TextUtils.isEmpty(des))
            des = "";
        if(picPaths.isEmpty() && des.isEmpty())
        {
            showToast("请发布内容");
            return;
        }
        // Held in a new local so the anonymous callback below can capture it, since Java requires
        // captured locals to be effectively final.
        String finalBodyStr = StringUtils.filterEmoji(des);


        //发表动态
        UpdataFileUtil.upLoadObservable("classDynamic",picPaths)
        .flatMap(new BaseFunctionCallBack<List<String>, CommunityModel>()
        {
            @Override public ObservableSource<CommonResult<CommunityModel>> back(List<String> strings)
            {
                //图片数据
                String pics = StringUtils.listToString(strings);
                // The address is read from the label when the upload finishes, so after
                // onPosChecked receives an entity with no title, an empty address is sent.
                return HttpHeper.get().communityService().addCommunity(finalBodyStr,
                        tvAddress.getText().toString(),
                        pics,1,
                        UserRequest.getInstance().getStudent().getClassDetail().getId());
            }
        })
        .compose(getThread())
        .compose(bindToLifecycle())
        .subscribe(new CommonCallBack<CommunityModel>(true,this)
        {
            @Override public void onCallBackSuccess(CommunityModel model)
            {
                LoadSuccessAndFailDialog.showSuccess(SendCommunityActivity.this,"发表成功");
                // Publishes the created post under tag "5" for any subscriber listening on the
                // processor.
                RxEventProcessor.get().post("5",model);
                // Closing waits 1500 ms so the success dialog is seen before the screen goes away.
                new Handler().postDelayed(new Runnable()
                {
                    @Override public void run()
                    {
                        finish();
                    }
                },1500);
            }
        });

    }


    //选择位置
    @OnClick(R.id.layout_chose_address)
    void chosePos()
    {
        // Opens the position screen at once if location permission is already held; otherwise it
        // requests the permission and continues in onRequestPermissionsResult.
        SendCommunityActivityPermissionsDispatcher.onHaveLocPermissionWithPermissionCheck(this);
    }



    /**
     * Callback registered through adapter.setListener in init. The camera choice goes straight to
     * takePictureUtils, while the gallery choice first passes the storage permission check.
     */
    @Override public void onAddClick()
    {
        DialogProvider.getPhotoDialog(this, new DialogProvider.TakePicTypeListener()
        {
            @Override public void takePhoto()
            {
                takePictureUtils.getByCarema();
            }

            @Override public void chosePhoto()
            {
                SendCommunityActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(SendCommunityActivity.this);
            }
        });
    }
    //选择位置回传结果
    @Recipient(tag = "1")
    void onPosChecked(ToolLocationEntity entity)
    {
        // An entity without a title clears the label and tints the pin grey. Any other entity
        // shows its title and tints the pin with the accent color.
        if(TextUtils.isEmpty(entity.getTitle()))
        {
            tvAddress.setText("");
            imgPos.clearColorFilter();
            imgPos.setColorFilter(getResources().getColor(R.color.color_text_666));
        }
        else
        {
            tvAddress.setText(entity.getTitle());
            imgPos.setColorFilter(getResources().getColor(R.color.colorAccent));
        }
    }







    //权限相关
    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE})
    void onAgreePermission()
    {
        // Selection is limited to the free slots, for example the cap minus 4 when 4 pictures are
        // already chosen. The capture authority must match a FileProvider declared in the
        // manifest. Picked items return to onActivityResult under CHOSE_PIC_CODE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(UiCode.CHOSE_PIC_MAX_SIZW - picPaths.size())
                .captureStrategy(new CaptureStrategy(true,"com.lanrilor.parent.fileprovider"))
                .imageEngine(new GlideEngine4())
                .forResult(UiCode.CHOSE_PIC_CODE);
    }
    @OnPermissionDenied(value = {Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDeniedPermission()
    {
        showToast("读取照片权限获取失败");
    }
    @NeedsPermission(value = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION})
    void onHaveLocPermission()
    {
        // Started with startActivity and not for a result, so the chosen place comes back only as
        // a tag "1" event.
        startActivity(ChosePositionActivity.class);
    }
    @OnPermissionDenied(value = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocPermissionDenied()
    {
        showToast("请开启定位权限...");
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result goes to both the camera helper and the dispatcher; the dispatcher ignores
        // request codes other than its own two.
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SendCommunityActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera helper gets every result before the picker check below.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);

        if(requestCode == UiCode.CHOSE_PIC_CODE && resultCode == RESULT_OK)//返回选择图片
        {
            // Each picked URI is turned into a file path. The inserted range starts where the old
            // list ended: 3 existing pictures plus 2 picked gives notifyItemRangeInserted(3, 2).
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++)
            {
                String path = FileUtils.getPathByUri(this, uris.get(i));
                picPaths.add(path);
            }
            adapter.notifyItemRangeInserted(picPaths.size() - uris.size(),uris.size());
            // Same cap handling as the camera path in init.
            if (picPaths.size() == UiCode.CHOSE_PIC_MAX_SIZW) {
                adapter.notifyItemRemoved(picPaths.size());
            }
        }
    }
    @Override protected void onDestroy()
    {
        super.onDestroy();
        // After unbinding, tag "1" events no longer reach this destroyed activity.
        RxEventProcessor.get().unBind(this);
    }
}
