/*
 * Shows a child's profile. init() reads the child passed in the launching intent, then refresh()
 * requests that child's detail from the user service. initView() copies the reply into header
 * images, text fields, counters and a photo wall. A StateLayout switches between content, empty
 * and error views according to the reply, and its reload hook calls refresh() again. The student
 * object is shared by refresh() and toEdit(), which forwards it unchanged to
 * ChildrenEditInforActivity.
 */
package com.lanrilor.parent.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.mine.ParentModel;
import com.lanrilor.parent.model.mine.StudentModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_children_information)
public class ChildrenInformationActivity extends BaseActivity {
    @BindView(R.id.backUp)
    ImageButton backUp;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.mine_icon)
    CircleImageView mineIcon;
    @BindView(R.id.img_choose)
    ImageView img_choose;//性别
    @BindView(R.id.mine_nickname)
    TextView mineNickname;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.school_name)
    TextView schoolName;
    @BindView(R.id.birth_ny)
    TextView birthNy;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tv_growup)
    TextView tvGrowup;
    @BindView(R.id.rlv_growupImgList)
    RecyclerView rlvGrowupImgList;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.joinActivityCount)
    TextView joinActivityCount;
    @BindView(R.id.health)
    TextView health;
    @BindView(R.id.totalCheckCount)
    TextView totalCheckCount;
    @BindView(R.id.pariseCount)
    TextView pariseCount;
    @BindView(R.id.shcoolRecord)
    TextView shcoolRecord;
    @BindView(R.id.criticismCount)
    TextView criticismCount;

    /**
     * Set once in init() and read by both the request and the edit screen; the launching intent
     * must carry it under the key "student", because refresh() dereferences it straight away.
     */
    private ParentModel.Children student;//学生对象

    @Override
    protected void init() {
        //获取student对象
        student = (ParentModel.Children) getIntent().getSerializableExtra("student");
        //重新加载时再次请求数据
        statelayout.setOnReLoadListener(() -> refresh());
        backUp.setOnClickListener(v -> onBackPressed());
        // refresh() runs last, so the reload listener and the back button are already wired when
        // the first request goes out.
        refresh();
    }

    void refresh() {
        // The request uses the id of the child nested inside the intent object and passes through
        // getThread() and bindToLifecycle() before subscribing; every callback below ends by
        // switching the StateLayout.
        HttpHeper.get().userService().getStudentDetail(student.getChild().getId())
                .compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<StudentModel>() {
            @Override
            public void onCallBackSuccess(StudentModel studentModel) {
                // A null body shows the empty view; its retry button requests the detail again.
                if (studentModel == null) {
                    statelayout.showEmptyView();
                    return;
                }
                initView(studentModel);
                statelayout.showContentView();
            }

            @Override
            public void onError(Throwable e) {
                // The base callback handles the failure first; the layout then shows the error
                // view, whose reload hook repeats the request.
                super.onError(e);
                statelayout.showErrorView();
            }

            @Override
            public void onFail(String msg) {
                // A failure message from the server is shown the same way as a transport error.
                super.onFail(msg);
                statelayout.showErrorView();
            }
        });
    }

    //初始化控件数据
    private void initView(StudentModel studentModel) {
        // The wall image falls back to a plain color and the head image to the app icon, both
        // while loading and on failure.
        Glide.with(this).load(studentModel.getWallImg()).placeholder(R.color.colorEEE).error(R.color.colorEEE).into(iv_bg);
        Glide.with(this).load(studentModel.getHeadImg()).error(R.mipmap.icon).placeholder(R.mipmap.icon).into(mineIcon);
        // Concatenating with an empty string turns each value into text, so a null value shows as
        // the word null instead of failing.
        mineNickname.setText("" + studentModel.getStudentName());//显示学生姓名
        tv_class_name.setText("" + studentModel.getClassName());//显示班级名
        schoolName.setText("" + studentModel.getSchool());//学校
        address.setText("" + studentModel.getChildHomeAddress());//住址
        birthNy.setText("" + studentModel.getChildBirth());// 生日
        List<String> list = studentModel.getGrowImg();//成长照片墙集合
        // The wall is filled only when there is at least one photo. For four photos the header
        // reads 成长照片墙(4张) and the list is made visible; otherwise both keep their layout defaults.
        if (list != null && list.size() > 0) {
            tvGrowup.setText("成长照片墙(" + list.size() + "张)");
            rlvGrowupImgList.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_picture_item, list) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageView img = helper.getView(R.id.img);
                    // The item layout's selection checkbox is hidden because this list only
                    // displays photos.
                    helper.getView(R.id.cb_selector).setVisibility(View.GONE);
                    Glide.with(ChildrenInformationActivity.this).load(item).into(img);
                }
            });
            rlvGrowupImgList.setVisibility(View.VISIBLE);
        }
        // The empty-string prefix also keeps a numeric count from reaching setText(int), which
        // would treat it as a string resource id.
        joinActivityCount.setText(""+studentModel.getJoinActivityCount());//活动参与量
        health.setText(""+studentModel.getHealth());//健康状况
        totalCheckCount.setText(""+studentModel.getTotalCheckCount());//签到信息
        pariseCount.setText(""+studentModel.getPariseCount());//表扬次数
        shcoolRecord.setText(""+studentModel.getShcoolRecord());//学校记录
        criticismCount.setText(""+studentModel.getCriticismCount());//受批评次数
    }

    @OnClick(R.id.editing_materials)
    void toEdit() {
        Intent intent = new Intent(this, ChildrenEditInforActivity.class);
        // The same object that arrived in the intent is passed on under the same key, so the edit
        // screen can read it the way init() does here.
        intent.putExtra("student", student);//把学生信息传给编辑页
        startActivity(intent);
    }
}
