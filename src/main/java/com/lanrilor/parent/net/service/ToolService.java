/*
 * Declares the Retrofit endpoints for the parent-side tools: activity footprints and photos, leave
 * requests, course selection, class-report comments and likes, honour awards, a subject portrait
 * and the psychological roll. Each method only describes one HTTP call, and Retrofit builds the
 * implementation that sends it. Every call returns an RxJava Observable of CommonResult wrapping
 * the typed payload, so a call adapter for RxJava 2 must be registered on the Retrofit instance.
 * The methods share no state and need no calling order beyond what the server expects, such as
 * fetching leave types before submitting a leave request with addQj.
 */
package com.lanrilor.parent.net.service;

import com.lanrilor.parent.model.homepage.StudentPortraitsModel;
import com.lanrilor.parent.model.tool.AskForLeaveDetailModel;
import com.lanrilor.parent.model.tool.LeaveHistoryModel;
import com.lanrilor.parent.model.tool.LeaveTypeModel;
import com.lanrilor.parent.model.tool.ToolsTypeModel;
import com.lanrilor.parent.model.tool.award.AwardDetailModel;
import com.lanrilor.parent.model.tool.award.AwardHistoryModel;
import com.lanrilor.parent.model.tool.award.AwardTypeModel;
import com.lanrilor.parent.model.tool.footprint.FootprintListModel;
import com.lanrilor.parent.model.tool.footprint.FootprintThemeModel;
import com.lanrilor.parent.model.tool.footprint.ReportCommentModel;
import com.lanrilor.parent.model.tool.footprint.StuImgsModel;
import com.lanrilor.parent.model.tool.footprint.StuResultModel;
import com.lanrilor.parent.model.tool.select.ClassListDetailModel;
import com.lanrilor.parent.model.tool.select.ClassSelectModel;
import com.lanrilor.parent.model.tool.test.TestModel;
import com.lanrilor.parent.net.CommonResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths are relative to the Retrofit base URL, and field keys are sent exactly as written, so case
 * and spelling differences between endpoints, such as stu_Id in selectClassList and stu_id in
 * getSelectType, must be kept as they are. Every POST here is marked FormUrlEncoded and has at
 * least one Field, which Retrofit requires. Int fields are always sent as their decimal text. A
 * null String field is left out of the form body. Multi-value inputs such as successors,
 * examineId, imgList, askForLeaveIds and ids travel as a single String, so the caller must build
 * that string in whatever format the server parses.
 */
public interface ToolService {
    //  活动足迹 classId:班级id stuId:学生Id
    @FormUrlEncoded
    @POST("avtivityPatriarch/activityTrack")
    Observable<CommonResult<FootprintListModel>> activityTrack(@Field("classId") int classId,
                                                             @Field("stuId") int stuId);
    //获取学生活动信息 stuId:学生Id activityId:活动id schoolId：学校id
    @FormUrlEncoded
    @POST("ActivityAppraising/getStu")
    Observable<CommonResult<StuResultModel>> getActStu(@Field("stuId") int stuId, @Field("activityId") int activityId, @Field("schoolId") int schoolId);

        //获取学生图片   activityId:活动id classId：班级id
    @FormUrlEncoded
    @POST("ActivityAppraising/stuImgs")
    Observable<CommonResult<List<StuImgsModel>>> getStuImgs(@Field("activityId") int activityId, @Field("classId") int classId);

     //提交上传图片信息  imgAddress：上传图片的url地址  stuId：学生id  activityId：活动id
    @FormUrlEncoded
    @POST("ActivityAppraising/stuAddimg")
    Observable<CommonResult<String>> addStuAddimg(@Field("imgAddress") String imgAddress, @Field("stuId") int stuId, @Field("activityId") int activityId);

    //获取工具类型  schoolId：学校id  type：类型
    @FormUrlEncoded
    @POST("Apply/allApply")
    Observable<CommonResult<ToolsTypeModel>> allApply(@Field("schoolId") int schoolId, @Field("type") int type);

    //获取请假类型  schoolId：学校id  type：类型
    @FormUrlEncoded
    @POST("askForLeave/allVacateType")
    Observable<CommonResult<List<LeaveTypeModel>>> getVacateType(@Field("schoolId") int schoolId, @Field("type") int type);
    //获取选课列表    type_id：选课类型 stu_Id：学生id school_id：学校id class_id：班级id
    @FormUrlEncoded
    @POST("course/jz_select")
    Observable<CommonResult<ClassListDetailModel>> selectClassList(@Field("type_id") int typeId, @Field("stu_Id") int stuId, @Field("school_id") int schoolId, @Field("class_id") int classId);

    //获取选课类型列表  class_id：班级id school_id：学校id stu_id：学生id
    @FormUrlEncoded
    @POST("course/jz_select_type")
    Observable<CommonResult<ClassSelectModel>> getSelectType(@Field("class_id") int classId, @Field("school_id") int schoolId, @Field("stu_id") int stuId);

    //取消选课  my_course_entry_id：选课id  stu_Id：学生id  type：选课类型
    @FormUrlEncoded
    @POST("course/jz_cancelXK")
    Observable<CommonResult<String>> cancelXK(@Field("my_course_entry_id") int myCourseEntryId, @Field("stu_Id") int stuId, @Field("type") String type);

    //更新选课    my_course_entry_id：选课id  stu_Id：学生id  type_id：选课类型  l_equipment：设备id
    @FormUrlEncoded
    @POST("course/jz_curricula_variable")
    Observable<CommonResult<String>> upSelectClass(@Field("my_course_entry_id") int myCourseEntryId, @Field("stu_Id") int stuId, @Field("type_id") int typeId, @Field("l_equipment") int lEquipment);

    //提交请假    name：名字，nameId：名字id，startTime：开始时间，overTime：请假结束时间，content：内容，type：请假类型，img：图片，day：请假天数，nameType：用户类型，successors：审核集合，examineId：审核人id，toolsId：工具id
    @FormUrlEncoded
    @POST("askForLeave/addAskForLeave")
    Observable<CommonResult<String>> addQj(@Field("name") String name,
                                           @Field("nameId") int nameId,
                                           @Field("startTime") String startTime, @Field("overTime") String overTime,
                                           @Field("content") String content, @Field("type") int type,
                                           @Field("img") String img,
                                           @Field("day") String day, @Field("nameType") int nameType,
                                           @Field("successors") String successors, @Field("examineId") String examineId, @Field("toolsId") int toolsId);

    //活动主题页   send_id：发送id  act_id：活动id
    @FormUrlEncoded
    @POST("activityApp/frontPage")
    Observable<CommonResult<FootprintThemeModel>> frontPage(@Field("send_id") int id, @Field("act_id") int actId);


    //班级报告详情及评论   all_class_report_id：点击那条显示详情，type：类型
    @FormUrlEncoded
    @POST("activityApp/allClassReportShow")
    Observable<CommonResult<List<ReportCommentModel>>> allClassReportShow(@Field("all_class_report_id") int all_class_report_id, @Field("type") int type);

    //    电子版请假列表 nameId：用户id status：状态
    @FormUrlEncoded
    @POST("askForLeave/allAskForLeaveHistory")
    Observable<CommonResult<ArrayList<LeaveHistoryModel>>> allAskForLeaveHistory(@Field("nameId") int nameId,
                                                                                 @Field("status") int status);

    //  电子版请假详情接口 参数：请假Id 工具Id
    @FormUrlEncoded
    @POST("askForLeave/askForLeaveDetails")
    Observable<CommonResult<AskForLeaveDetailModel>> getAskForLeaveDetail(@Field("askForLeaveId") int askForLeaveId,
                                                                          @Field("toolsId") int toolsId);
    //  点赞，参数：点那条的Id、当前设备id、一级评论id
    @FormUrlEncoded
    @POST("activityApp/giveALikeOne")
    Observable<CommonResult<String>> giveALikeOne(@Field("all_class_report_id") int all_class_report_id, @Field("l_equipment") int l_equipment, @Field("activity_one_comment_id") int activity_one_comment_id);
    //  批量删除请假
    @FormUrlEncoded
    @POST("askForLeave/deleteAskForLeave")
    Observable<CommonResult<String>> deleteAskForLeave(@Field("askForLeaveIds") String ids);
    //  取消点赞:参数 点那条的Id、当前设备id、一级评论id
    @FormUrlEncoded
    @POST("activityApp/abrogateGiveALikeOne")
    Observable<CommonResult<String>> abrogateGiveALikeOne(@Field("all_class_report_id") int all_class_report_id, @Field("l_equipment") int l_equipment, @Field("activity_one_comment_id") int activity_one_comment_id);
    //  评论一级留言
    @FormUrlEncoded
    @POST("activityApp/addCommentOne")
    Observable<CommonResult<ReportCommentModel>> addCommentOne(@Field("all_class_report_id") int all_class_report_id, @Field("l_equipment") int l_equipment,
                                                               @Field("type") int type, @Field("content") String content);
    //  删除一级评论
    @FormUrlEncoded
    @POST("activityApp/delect_one")
    Observable<CommonResult<String>> delect_one(@Field("activity_one_comment_id") int activity_one_comment_id, @Field("l_equipment") int l_equipment);
    //  评论二级留言
    @FormUrlEncoded
    @POST("activityApp/addTwoComment")
    Observable<CommonResult<ReportCommentModel.PraiseOneBean>> addTwoComment(@Field("all_class_report_id") int all_class_report_id, @Field("l_equipment") int l_equipment,
                                                                             @Field("type") int type, @Field("content") String content, @Field("user_name") String user_name, @Field("activity_one_comment_id") int activity_one_comment_id, @Field("beihuifurenId") int beihuifurenId, @Field("beihuifurenName") String beihuifurenName, @Field("two_praise_id") int two_praise_id);


    //  课程详情 typeId：类型id couresId：课程id stuId：学生id
    @FormUrlEncoded
    @POST("course/patriarchCouresDetails")
    Observable<CommonResult<Integer>> patriarchCouresDetails(@Field("typeId") int typeId,
                                                             @Field("couresId") int couresId,
                                                             @Field("stuId") int stuId);

    //  荣誉评选 获取获奖类型
    @GET("honoraryAward/getAwardType")
    Observable<CommonResult<List<AwardTypeModel.WinType>>> getAwardType();

    //  荣誉评选  获取获奖等级
    @GET("honoraryAward/getAwardGrade")
    Observable<CommonResult<List<AwardTypeModel.WinLevel>>> getAwardGrade();

    //  荣誉评选  获取获奖级别
    @GET("honoraryAward/getAwardLevel")
    Observable<CommonResult<List<AwardTypeModel.WinLevelType>>> getAwardLevel();

    //  荣誉评选  提交
    @FormUrlEncoded
    @POST("honoraryAward/commitAward")
    Observable<CommonResult<String>> commitAward(@Field("stuId") int stuId,
                                                 @Field("stuName") String stuName,
                                                 @Field("awardName") String awardName,
                                                 @Field("awardLevel") int awardLevel,
                                                 @Field("awardGrade") int awardGrade,
                                                 @Field("awardDate") String awardDate,
                                                 @Field("smallType") int smallType,
                                                 @Field("imgList") String imgList,
                                                 @Field("schoolId") int schoolId,
                                                 @Field("toolId") int toolId);
    //  荣誉评选  获取列表  条件状态   state
    @FormUrlEncoded
    @POST("honoraryAward/getAllHonoraryAward")
    Observable<CommonResult<List<AwardHistoryModel>>> getAllHonoraryAward(@Field("stuId") int stuId,
                                                                          @Field("state") int state);

    //  荣誉评选  详情
    @FormUrlEncoded
    @POST("honoraryAward/getOneHonoraryAward")
    Observable<CommonResult<AwardDetailModel>> getOneHonoraryAward(@Field("awardId") int awardId,
                                                                   @Field("toolId") int toolId);

    //  荣誉评选  删除
    @FormUrlEncoded
    @POST("honoraryAward/deleteHonoraryAward")
    Observable<CommonResult<String>> deleteHonoraryAward(@Field("ids") String ids);

    //  荣誉评选  取消申请
    @FormUrlEncoded
    @POST("honoraryAward/cancleAwardApply")
    Observable<CommonResult<String>> cancleAwardApply(@Field("awardId") int awardId);

    //  荣誉评选  催办
    @FormUrlEncoded
    @POST("honoraryAward/postUrgeTip")
    Observable<CommonResult<String>> postUrgeTip(@Field("awardId") int awardId);

    //更新请假状态
    @FormUrlEncoded
    @POST("askForLeave/updateAskForLeave")
    Observable<CommonResult<String>> updateAskForLeave(@Field("askForLeaveId") int askForLeaveId,
                                                       @Field("status") int status);

    //  查询学生学科画像信息
    @FormUrlEncoded
    @POST("classMagnifyingGlass/studentPortraits")
    Observable<CommonResult<StudentPortraitsModel>> studentPortraits(@Field("stu_id") int stuId);

    //  查询全部人的心教数据集合
    @GET("MentalApp/allpsychologicalRoll")
    Observable<CommonResult<TestModel>> allpsychologicalRoll();
}
