/*
 * Declares the Retrofit endpoints for the user account and personal centre: login, password, phone
 * and profile edits, award and wall photos, the like ranking and like actions, student details and
 * attendance history, feedback and collections. Each method maps to one HTTP call and returns an
 * RxJava Observable of CommonResult with the typed payload. Most methods identify the user through
 * a userId form field, while getMineInfo sends no parameters at all.
 */
package com.lanrilor.parent.net.service;

import com.lanrilor.parent.model.UserEntity;
import com.lanrilor.parent.model.mine.CollectEntity;
import com.lanrilor.parent.model.mine.PariseRankModel;
import com.lanrilor.parent.model.mine.PictureListModel;
import com.lanrilor.parent.model.mine.StudentCheckListModel;
import com.lanrilor.parent.model.mine.StudentModel;
import com.lanrilor.parent.model.mine.UserDetailInfoModel;
import com.lanrilor.parent.model.mine.UserPariseModel;
import com.lanrilor.parent.model.mine.VersionHistoryEntity;
import com.lanrilor.parent.net.CommonResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit sends the login userName and passWord as plain form fields, so any protection of them
 * in transit depends on the base URL's scheme. getMineInfo and getCountParise declare their
 * payload as Object, so callers receive whatever shape the converter produces and must inspect it
 * themselves. Paging is done by the caller: pariseRank takes one currentPage, and getPariseData
 * takes separate parisePage and parisedPage numbers for the two lists. The date passed to
 * getStudentCheckHistory is free text, so it must match the format the server parses.
 */
public interface UserService {

    //登录
    @FormUrlEncoded
    @POST("login/login")
    Observable<CommonResult<UserEntity>> userLogin(
                                                   @Field("userName") String userName, //用户名
                                                   @Field("passWord") String passWord, //密码
                                                   @Field("userType") int userType);      //用户类型

    /*
    修改个人密码接口
请求参数：   userId：用户id    oldPsd：旧密码   newPsd：新的密码
    */
    @FormUrlEncoded
    @POST("settings/updatePsd")
    Observable<CommonResult<String>> updatePz(@Field("userId") int id, @Field("oldPsd") String oldPsd, @Field("newPsd") String psd);

    /*
    修改头像
请求参数：   userId：用户id   headImg：头像
     */
    @FormUrlEncoded
    @POST("personalCenter/updateHeadImg")
    Observable<CommonResult<String>> updateHeadImg(@Field("userId") int id, @Field("headImg") String headImg);

    //修改姓名
    @FormUrlEncoded
    @POST("personalCenter/updateNickName")
    Observable<CommonResult<String>> updateNickName(@Field("userId") int id, @Field("nickName") String name);

    /**
     * 获取功能介绍
     * <p>
     * 请求参数：type：类型
     */

    @FormUrlEncoded
    @POST("settings/functionIntroduction")
    Observable<CommonResult<List<VersionHistoryEntity>>> getHistoryVersion(@Field("type") int type);

    //获取个人头像简介
    @GET("personalCenter/mine")
    Observable<CommonResult<Object>> getMineInfo();

    //获取各类用户详细信息
    @FormUrlEncoded
    @POST("personalCenter/getTeacherDetail")
    Observable<CommonResult<UserDetailInfoModel>> getUserInfo(@Field("userId") int userId);

    //显示照片
    @FormUrlEncoded
    @POST("personalCenter/getAllAwardsImg")
    Observable<CommonResult<PictureListModel>> getAllAwardsImg(@Field("userId") int id);

    //删除照片
    @FormUrlEncoded
    @POST("personalCenter/deleteTeacherAwardsImg")
    Observable<CommonResult<String>> deleteAwardsImg(@Field("userId") int userId,
                                                     @Field("awardsImg") String imgAddress);

    //添加照片 userId：用户id,   awardsImg：图片地址
    @FormUrlEncoded
    @POST("personalCenter/updateTeacherAwardsImg")
    Observable<CommonResult<String>> updateAwardsImg(@Field("userId") int userId,
                                                     @Field("awardsImg") String imgAddress);

    //更新照片墙
    @FormUrlEncoded
    @POST("personalCenter/updateWallImg")
    Observable<CommonResult<String>> updateWallImg(@Field("userId") int userId,
                                                   @Field("wallImg") String wallImg);

    //更新签名
    @FormUrlEncoded
    @POST("personalCenter/updatePersonalized")
    Observable<CommonResult<String>> updatePersonalized(@Field("userId") int userId,
                                                        @Field("personalized") String personalized);
//点赞排行榜
    @FormUrlEncoded
    @POST("parise/pariseRank")
    Observable<CommonResult<List<PariseRankModel>>> pariseRank(@Field("currentPage") int currentPage);
    //点赞按钮
    @FormUrlEncoded
    @POST("parise/parise")
    Observable<CommonResult<String>> toParise(@Field("userId") int userId, @Field("parisedId") int parisedId);
//获取点赞数据
    @FormUrlEncoded
    @POST("parise/getPariseData")
    Observable<CommonResult<UserPariseModel>> getPariseData(@Field("userId") int userId,@Field("parisePage") int parisePage,@Field("parisedPage") int parisedPage);
    //点赞数量和可用点赞数量接口
    @FormUrlEncoded
    @POST("parise/getCountParise")
    Observable<CommonResult<Object>> getCountParise(@Field("userId") int userId);

    //获取学生详情
    @FormUrlEncoded
    @POST("personalCenter/getStudentDetail")
    Observable<CommonResult<StudentModel>> getStudentDetail(@Field("studentId") int id);

    //提交修改电话
    @FormUrlEncoded
    @POST("settings/updateTel")
    Observable<CommonResult<String>> updatePhone(@Field("userId") int id, @Field("tel") String tel);

    //提交意见反馈 description：文字描述，userId：用户id，suggestType：反馈类型，contactType：联系方式
    @FormUrlEncoded
    @POST("settings/feedback")
    Observable<CommonResult<String>> addYjfk(@Field("description") String description,
                                             @Field("userId") int userId,
                                             @Field("suggestType") String type,
                                             @Field("contactType") String contactType);

    //获取考勤列表
    @FormUrlEncoded
    @POST("settings/getStudentCheckHistory")
    Observable<CommonResult<StudentCheckListModel>> getStudentCheckHistory(@Field("studentId") int id, @Field("date") String date);

//    查找我收藏的
@FormUrlEncoded
@POST("mineCollection/getMyCollection")
    Observable<CommonResult<List<CollectEntity>>> getCollect(@Field("userId") int userId);
}
