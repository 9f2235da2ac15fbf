/*
 * Declares Retrofit endpoints for class dynamics: the background wall, posting, deleting, listing,
 * commenting, details, likes and the class message list. Each method returns an RxJava Observable
 * wrapping CommonResult, and nothing is sent until it is subscribed. All but getBackgroundWall are
 * form-encoded POSTs whose @Field names are the server's parameter names. Relative paths resolve
 * against the base URL set in HttpHeper, whose interceptor also attaches version, l_equipment and,
 * when logged in, token and userId.
 */
package com.lanrilor.parent.net.service;

import com.lanrilor.parent.model.community.CommunityListModel;
import com.lanrilor.parent.model.community.CommunityModel;
import com.lanrilor.parent.model.community.CommunityNewMessageModel;
import com.lanrilor.parent.model.community.CommuntiyDetailsModel;
import com.lanrilor.parent.net.CommonResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Obtain through HttpHeper.get().communityService(). Path and field spellings such as
 * delectClassDynamic, addfabulous and addBackGradeWill are what the server receives, so they must
 * stay exactly as written. getClassDynamic and getClassNewMessage page with count and page, while
 * type, loginType and classId are passed through as plain ints.
 */
public interface CommunityService {

    /*获取背景墙*/
    @GET("classDynamic/getBackgroundWall")
    Observable<CommonResult<String>> getBackgroundWall();

    /*发送班级动态*/
    @POST("classDynamic/insert")
    @FormUrlEncoded
    Observable<CommonResult<CommunityModel>>addCommunity(
            @Field("body")String body,
            @Field("address")String address,
            @Field("image")String image,
            @Field("l_equipment")int l_equipment,
            @Field("classId")int classId);

    /*删除动态*/
    @POST("classDynamic/delectClassDynamic")
    @FormUrlEncoded
    Observable<CommonResult<String>>delectClassDynamic(@Field("l_equipment")int l_equipment,
                                                       @Field("classDynamicId")int classDynamicId);

    /*班级动态*/
    @POST("classDynamic/classDynamic")
    @FormUrlEncoded
    Observable<CommonResult<CommunityListModel>> getClassDynamic(@Field("userId")int userId,
                                                                 @Field("type")int type,
                                                                 @Field("count")int count,
                                                                 @Field("page")int page,
                                                                 @Field("loginType")int loginType);
    /*更换背景墙*/
    @POST("users/addBackGradeWill")
    @FormUrlEncoded
    Observable<CommonResult<String>> addBackGradeWill(@Field("backGradeImg")String backGradeImg);



    /*添加动态评论*/
    @POST("classDynamic/addClassDynamicComment")
    @FormUrlEncoded
    Observable<CommonResult<CommunityModel.Comment>>addClassDynamicComment(@Field("userId")int userId,
                                                                           @Field("classDynamicId")int classDynamicId,
                                                                           @Field("comment")String comment,
                                                                           @Field("commentId")int commentId);

    /*获取动态详情*/
    @POST("classDynamic/getDetails")
    @FormUrlEncoded
    Observable<CommonResult<CommuntiyDetailsModel>> getCommunityDetails(@Field("classDynamicId")int classDynamicId);

    /*点赞*/
    @POST("classDynamic/addfabulous")
    @FormUrlEncoded
    Observable<CommonResult<String>> fabulous(@Field("userId")int userId, @Field("classDynamicId")int classDynamicId);

    /***************************************消息****************************************/
    /*获取班级动态消息*/
    @POST("classDynamic/getMessage")
    @FormUrlEncoded
    Observable<CommonResult<List<CommunityNewMessageModel>>>getClassNewMessage(@Field("userId")int userId,
                                                                              @Field("type")int type,
                                                                              @Field("count")int count,
                                                                              @Field("page")int page,
                                                                              @Field("classId")int classId);
}
