/*
 * Shows a parent the evaluation portrait of the current child: name, avatar, grade images, score
 * progress, strong and weak subjects, specialties, star ratings, comments and an honors bar chart.
 * Loading waits for onRealLoaded. That method registers the fragment for events, makes the state
 * layout's reload action call refresh, and loads once. refresh reads the child from UserRequest,
 * requests the portrait, and fills every view in the success callback. An event tagged "1001"
 * calls refresh again through onChangeStudent, and onDestroy unregisters the fragment.
 */
package com.lanrilor.parent.fragment.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.LazyFragment;
import com.lanrilor.parent.model.homepage.ClassHonor;
import com.lanrilor.parent.model.homepage.StudentPortraitsModel;
import com.lanrilor.parent.model.mine.ParentModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.dialog.RulerDialogUtil;
import com.lanrilor.parent.view.portrait.CustomView;
import com.lanrilor.parent.view.progress.DegreeProgressBar;
import com.tkk.api.RxEventProcessor;
import com.tkk.api.annotation.Recipient;

import java.util.List;

public class ShowFragment extends LazyFragment {


    @BindView(R.id.student_pic)
    CustomView studentPic;//学生头像
    @BindView(R.id.level_1)
    ImageView level_1;//学习成绩
    @BindView(R.id.level_2)
    ImageView level_2;//学习态度
    @BindView(R.id.level_3)
    ImageView level_3;//课堂表现
    @BindView(R.id.level_4)
    ImageView level_4;//德育

    @BindView(R.id.level_5)
    ImageView level_5;//活动表现

    @BindView(R.id.iv_gz_1)
    ImageView iv_gz_1;//规则1

    @BindView(R.id.iv_gz_2)
    ImageView iv_gz_2;//规则2


    @BindView(R.id.tv_date)
    TextView tv_date;//放评估日期

    @BindView(R.id.custom_progress_bar)
    DegreeProgressBar custom_progress_bar;//自定义进度条

    @BindView(R.id.tv_comment)
    TextView tv_comment;//老师寄语

    @BindView(R.id.tv_mental)
    TextView tv_mental;//心理健康

    @BindView(R.id.tv_physical)
    TextView tv_physical;//身体健康

    /**
     * Three views for strong subjects; the fill loop writes list index i into subject.get(i).
     */
    @BindViews({R.id.tv_s1,R.id.tv_s2,R.id.tv_s3})
    List<TextView> subject;

    /**
     * Three views for weak subjects, filled in the same index order as subject.
     */
    @BindViews({R.id.tv_s4,R.id.tv_s5,R.id.tv_s6})
    List<TextView> subject2;

    /**
     * Three lines for the getOdyArtSpecialty list, with up to two entries packed per line.
     */
    @BindView(R.id.tv_a1)
    TextView tv_a1;
    @BindView(R.id.tv_a2)
    TextView tv_a2;
    @BindView(R.id.tv_a3)
    TextView tv_a3;

    @BindView(R.id.tv_horNum)
    TextView tv_horNum;//荣誉总数

    @BindView(R.id.tv_addScore)
    TextView tv_addScore;//综合得分

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.act_count)
    TextView act_count;

    @BindView(R.id.progress_1)
    RatingBar progress_1;
    @BindView(R.id.progress_2)
    RatingBar progress_2;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.ll_h)
    LinearLayout ll_h;



    /**
     * vhs, tvhs and lls are indexed together: slot i uses bar vhs[i], label tvhs[i] and container
     * lls[i], so all three lists need four views in the same order.
     */
    @BindViews({R.id.v_h1,R.id.v_h2,R.id.v_h3,R.id.v_h4})
    List<View> vhs ;


    @BindViews({R.id.tv_h1,R.id.tv_h2,R.id.tv_h3,R.id.tv_h4})
    List<TextView> tvhs;

    @BindViews({R.id.l_h1,R.id.l_h2,R.id.l_h3,R.id.l_h4})
    List<LinearLayout> lls;

    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @Override
    protected int getResId() {
        return R.layout.fragment_show;
    }

    @Override
    protected void onRealLoaded() {
        // Registers this fragment so that a "1001" event reaches onChangeStudent below.
        RxEventProcessor.get().bind(this);

        // A reload from the state layout reruns the whole refresh, including the student lookup.
        this.statelayout.setOnReLoadListener(()->{
            refresh();
        });

        this.refresh();
    }

    private void refresh() {

        ParentModel.ChildDetail student = null;
        // Any exception, such as a null student or child, shows the empty view and returns before
        // any request is sent.
        try{
            ParentModel.Children parent = UserRequest.getInstance().getStudent();
            student=parent.getChild();
        }catch (Exception e){
            this.statelayout.showEmptyView();
            return;
        }

        this.tvTitleName.setText(student.getStuName());

        // Only this exact value switches the avatar to type 1 (girl); any other value gives type 0.
        this.studentPic.setType("女".equals(student.getStuSex()) ? 1 : 0);


        // The portrait is fetched by the child's id, and the result arrives in onCallBackSuccess;
        // the statelayout is passed to CommonCallBack.
        HttpHeper.get().toolService().studentPortraits(student.getId())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<StudentPortraitsModel>(this.statelayout) {
                    @Override
                    public void onCallBackSuccess(StudentPortraitsModel model) {
                        // No portrait yet for this child: the empty view, with its retry.
                        if (model == null) {
                            statelayout.showEmptyView();
                            return;
                        }

                        int addScore = model.getAddScore();
                        // Float division keeps fractions, for example 45 of 60 gives 75.0 and 40
                        // of 60 gives 66.67, which the int cast below truncates to 66. If the
                        // divisor is 0, the result is Infinity or NaN, which cast to
                        // Integer.MAX_VALUE or 0.
                        float percent = (addScore / (float) model.getBzAddScore()) * 100;

                        custom_progress_bar.setProgress((int)percent,true);
                        Glide.with(getContext()).load(model.getStudyScore()).placeholder(0).error(0).into(level_1);
                        Glide.with(getContext()).load(model.getLearningAttitude()).placeholder(0).error(0).into(level_2);
                        Glide.with(getContext()).load(model.getClassroomPerformance()).placeholder(0).error(0).into(level_3);
                        Glide.with(getContext()).load(model.getOralEducationLeve()).placeholder(0).error(0).into(level_4);

                        // Builds the text "共参加N次活动" from the activity count.
                        act_count.setText("共参加"+model.getActivityPerformanceCount()+"次活动");
                        Glide.with(getContext()).load(model.getActivityPerformance()).placeholder(0).error(0).into(level_5);

                        // Prefixing "" turns the int into text; setText(int) would instead treat
                        // the number as a string resource id.
                        tv_addScore.setText(""+addScore);

                        tv_date.setText("评估时间："+model.getDate());

                        String mental = model.getMentalHealth();
                        tv_mental.setText(mental);

                        String physical = model.getPhysicalHealth();
                        tv_physical.setText(physical);


                        List<String> preponderantDiscipline = model.getPreponderantDiscipline();

                        // Shows at most three entries, one per bound view (i 0 to 2). Empty
                        // entries leave the view blank.
                        for (TextView t : subject) t.setText("");
                        if(preponderantDiscipline!=null){
                            for (int i = 0; i < preponderantDiscipline.size(); i++) {
                                // Stops after index 2 because subject holds only three views.
                                if(i>2){
                                    break;
                                }
                                String s = preponderantDiscipline.get(i);
                                if(!TextUtils.isEmpty(s)){
                                    subject.get(i).setText(s);
                                }
                            }
                        }



                        List<String> weakDiscipline = model.getWeakDiscipline();
                        // Clears the previous child's weak subjects before filling; the same
                        // three-entry limit applies as above.
                        for (TextView t : subject2) t.setText("");
                        if(weakDiscipline !=null){
                            for (int i = 0; i < weakDiscipline.size(); i++) {
                                if(i>2){
                                    break;
                                }
                                String s = weakDiscipline.get(i);
                                if(!TextUtils.isEmpty(s)){
                                    subject2.get(i).setText(s);
                                }
                            }
                        }



                        int addNun = model.getAddNun();
                        // Converted to text for the same reason as addScore; addNun is also the
                        // divisor for the honor bars below.
                        tv_horNum.setText(""+addNun);


                        List<String> odyArtSpecialty = model.getOdyArtSpecialty();
                        // Resets all three lines, because an earlier refresh may have hidden some
                        // or left another child's text.
                        for (TextView t : new TextView[]{tv_a1, tv_a2, tv_a3}) { t.setText(""); t.setVisibility(View.VISIBLE); }
                        if(odyArtSpecialty!=null && odyArtSpecialty.size()>0){
                            // Entries are paired two per line. For example, 5 entries give "a b",
                            // "c d", "e"; 4 give "a b", "c d" and hide the third line; 7 or more
                            // show "..." on the third line.
                            if(odyArtSpecialty.size()<2){
                                tv_a1.setText(odyArtSpecialty.get(0));
                                tv_a2.setVisibility(View.GONE);
                                tv_a3.setVisibility(View.GONE);
                            }else if(odyArtSpecialty.size()<3){
                                tv_a1.setText(odyArtSpecialty.get(0)+" "+odyArtSpecialty.get(1));
                                tv_a2.setVisibility(View.GONE);
                                tv_a3.setVisibility(View.GONE);
                            }else if(odyArtSpecialty.size()<4){
                                tv_a1.setText(odyArtSpecialty.get(0)+" "+odyArtSpecialty.get(1));
                                tv_a2.setText(odyArtSpecialty.get(2));
                                tv_a3.setVisibility(View.GONE);
                            }else if(odyArtSpecialty.size()<5){
                                tv_a1.setText(odyArtSpecialty.get(0)+" "+odyArtSpecialty.get(1));
                                tv_a2.setText(odyArtSpecialty.get(2)+" "+odyArtSpecialty.get(3));
                                tv_a3.setVisibility(View.GONE);
                            }else if(odyArtSpecialty.size()<6){
                                tv_a1.setText(odyArtSpecialty.get(0)+" "+odyArtSpecialty.get(1));
                                tv_a2.setText(odyArtSpecialty.get(2)+" "+odyArtSpecialty.get(3));
                                tv_a3.setText(odyArtSpecialty.get(4));
                            }else if(odyArtSpecialty.size()<7) {
                                tv_a1.setText(odyArtSpecialty.get(0) + " " + odyArtSpecialty.get(1));
                                tv_a2.setText(odyArtSpecialty.get(2) + " " + odyArtSpecialty.get(3));
                                tv_a3.setText(odyArtSpecialty.get(4) + " " + odyArtSpecialty.get(5));
                            }else{
                                tv_a1.setText(odyArtSpecialty.get(0) + " " + odyArtSpecialty.get(1));
                                tv_a2.setText(odyArtSpecialty.get(2) + " " + odyArtSpecialty.get(3));
                                tv_a3.setText("...");
                            }
                        }


                        // percentage mapped to a 0-5 star rating
                        float attentionRating = Float.valueOf(model.getAttention().replace("%", "")) / 20f;
                        // For example "80%" gives 80 / 20 = 4.0 stars and "100%" gives 5.0; a
                        // value that is not a number throws NumberFormatException inside this
                        // callback.
                        progress_1.setRating(attentionRating);
                        float teacherAttentionRating = Float.valueOf(model.getTeacheerAttention().replace("%",""))/20f;
                        progress_2.setRating(teacherAttentionRating);

                        String remark = model.getRemark();
                        tv_remark.setText(remark);

                        String comment = model.getComment();
                        tv_comment.setText(comment);

                        // Listeners are replaced on each refresh and capture this model, so the
                        // dialogs show the latest rule text.
                        iv_gz_1.setOnClickListener(view1->{
                            RulerDialogUtil.showCommDialog(getContext(),R.layout.layout_ruler_detail_1,"规则说明",model.getRule1());
                        });

                        iv_gz_2.setOnClickListener(view1->{
                            RulerDialogUtil.showCommDialog(getContext(),R.layout.layout_ruler_detail_1,"规则说明",model.getRule2());
                        });


                        List<ClassHonor> honors = model.getClassHonorList();

                       // The whole honors section is hidden when the list is null or empty.
                       if(honors==null || honors.size()<1){
                           ll_h.setVisibility(View.GONE);
                       }else{
                           ll_h.setVisibility(View.VISIBLE);

                           // Hides all four slots first, so slots left visible for a previous
                           // child with more honors are turned off.
                           for (LinearLayout layout : lls) {
                               layout.setVisibility(View.GONE);
                           }
                           for (int i = 0; i < honors.size(); i++) {
                               // At most four honors are shown, matching the four views in each
                               // list.
                               if(i>3){
                                   break;
                               }
                               lls.get(i).setVisibility(View.VISIBLE);
                               tvhs.get(i).setText(honors.get(i).getHonorTypeName());

                               int nun = honors.get(i).getNun();
                               // Each bar's share of the honor total: with 3 of 12 honors, share
                               // is 0.25 and the bar is a quarter of home_honor_bar. If addNun is
                               // 0, float division gives Infinity or NaN.
                               float share = (float) nun / addNun;

                               View view = vhs.get(i);
                               LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                               // The new height is scaled from the bar's full height.
                               layoutParams.height=(int) (getResources().getDimensionPixelSize(R.dimen.home_honor_bar)*share);
                               view.setLayoutParams(layoutParams);

                           }

                       }
                    }
                });

    }


    /**
     * Tag "1001" is also routed to CommunityFragment.onChangeCommunity, so a single event
     * refreshes both fragments.
     */
    @Recipient(tag = "1001")
    void onChangeStudent(){
        this.refresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so later "1001" events no longer call refresh on a
        // destroyed fragment.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
