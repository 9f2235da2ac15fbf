/*
 * Declares Retrofit endpoints for the message center: unread flags, comment, like and notice
 * lists, the per-item view calls, class groups for the address book, and marking everything read.
 * Each returns an Observable of CommonResult and sends its request only when subscribed. The
 * comment, like and notice lists take userId as a form field, while each viewDetail call takes the
 * id of one item. Relative paths resolve against the base URL set in HttpHeper.
 */
package com.lanrilor.parent.net.service;

import com.lanrilor.parent.model.message.ClassModel;
import com.lanrilor.parent.model.message.CommentModel;
import com.lanrilor.parent.model.message.LikeModel;
import com.lanrilor.parent.model.message.MineGroupModel;
import com.lanrilor.parent.model.message.NotifyModel;
import com.lanrilor.parent.model.message.NotifyTitleModel;
import com.lanrilor.parent.net.CommonResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Obtain through HttpHeper.get().messageService(). getMyGroup is a GET with no parameters of its
 * own, so it carries only what the interceptor adds.
 */
public interface MessageService {
    /*获取用户消息的未读标识*/
    @POST("userInform/getAllInform")
    @FormUrlEncoded
    Observable<CommonResult<NotifyTitleModel>>getNotifyTitle(@Field("userId")int userId);

    /*获取评论数据*/
    @POST("newsComment/getAllComment")
    @FormUrlEncoded
    Observable<CommonResult<ArrayList<CommentModel>>>getComment(@Field("userId")int userId);

    /*查看评论消息*/
    @POST("newsComment/viewDetail")
    @FormUrlEncoded
    Observable<CommonResult<String>> newsComment(@Field("newsCommentId")int commentId);

    /*获取点赞数据*/
    @POST("newsPraise/getAllPraise")
    @FormUrlEncoded
    Observable<CommonResult<ArrayList<LikeModel>>>getLike(@Field("userId")int userId);

    /*查看点赞消息*/
    @POST("newsPraise/viewDetail")
    @FormUrlEncoded
    Observable<CommonResult<String>> newsPraise(@Field("newsPraiseId")int praiseId);

    /*获取全部消息*/
    @POST("newsList/getAllMessage")
    @FormUrlEncoded
    Observable<CommonResult<ArrayList<NotifyModel>>>getNotify(@Field("userId")int userId);

    /*系统消息*/
    @POST("userInform/viewDetail")
    @FormUrlEncoded
    Observable<CommonResult<String>> userInform(@Field("userId")int userId,
                                                @Field("informId")int informId);
    /*查看信息*/
    @POST("newsList/viewDetail")
    @FormUrlEncoded
    Observable<CommonResult<String>> newsList(@Field("newsId")int newsId);

    /*获取家长班级信息*/
    @POST("addressBook/getGroup")
    @FormUrlEncoded
    Observable<CommonResult<List<ClassModel>>>getGroup(@Field("loginType")int loginType);

    /*获取个人班级信息*/
    @GET("addressBook/getMyGroup")
    Observable<CommonResult<List<MineGroupModel>>> getMyGroup();

    /*全部已读*/
    @POST("newsList/changeAllRead")
    @FormUrlEncoded
    Observable<CommonResult<String>>changeAllRead(@Field("userId")int userId);
}
