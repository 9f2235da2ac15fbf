/*
 * Fills the screen's views once, in init, from the child object the intent carries; nothing here
 * sends data back.
 */
package com.lanrilor.parent.activity.mine;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.mine.ParentModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows the child passed as "student" by ChildrenInformationActivity: head, name, class and
 * student number, with the sex mark.
 */
@ActivityInfo(layout = R.layout.activity_children_edit_infor)
public class ChildrenEditInforActivity extends BaseActivity {
    @BindView(R.id.img_child_head)
    CircleImageView img_child_head;
    @BindView(R.id.tv_childname)
    TextView tv_childname;
    @BindView(R.id.tv_bj)
    TextView tv_bj;
    @BindView(R.id.tv_xh)
    TextView tv_xh;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_img_child_head)
    RelativeLayout rl_img_child_head;
    @BindView(R.id.img_choose)
    ImageView iv_sex;//性别

    @Override
    protected void init() {
        setTitle("编辑资料");
        // The "student" extra must be set: every later line reads from it, and the cast needs a
        // ParentModel.Children.
        ParentModel.Children student = (ParentModel.Children) getIntent().getSerializableExtra("student");
        // "男" is a boy; any other value gets the girl images, as in PersonHeadAdapter.
        boolean isBoy = "男".equals(student.getChild().getStuSex());
        // The sex decides both the placeholder shown while the head loads and the image kept if
        // loading fails, so a child without a head picture still gets a boy or girl face.
        Glide.with(this).load(student.getChild().getStuHead())
                .placeholder(isBoy ? R.mipmap.boys : R.mipmap.girls)
                .error(isBoy ? R.mipmap.boys : R.mipmap.girls)
                .into(img_child_head);
        iv_sex.setImageResource(isBoy ? R.mipmap.boy : R.mipmap.girl);
        tv_childname.setText(student.getChild().getStuName());
        // Joins year, "级" and the shifts value with no space: year 2019 and shifts "3班" give
        // "2019级3班".
        tv_bj.setText(student.getClassDetail().getClassYear() + "级" + student.getClassDetail().getClassShifts());
        // The student number shown is the child's id, turned to text with String.valueOf; a bare
        // int passed to setText would be taken as a string resource id.
        tv_xh.setText(String.valueOf(student.getChild().getId()));
    }
}
