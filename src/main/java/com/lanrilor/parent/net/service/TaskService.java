package com.lanrilor.parent.net.service;

import com.lanrilor.parent.model.tool.mail.BeSentMailModel;
import com.lanrilor.parent.model.tool.mail.DraftMailModel;
import com.lanrilor.parent.model.tool.mail.MailDetailModel;
import com.lanrilor.parent.model.tool.mail.MailMessageModel;
import com.lanrilor.parent.net.CommonResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 信箱
 */
public interface TaskService {


    /**
     * 删除信件
     */
    @POST("mailbox/delectByMailboxId")
    @FormUrlEncoded
    Observable<CommonResult<String>> deleteMail(@Field("mainboxIdList") String mailboxId);

    /**
     * 获取收件箱
     */
    @GET("mailbox/getInboxByUserId")
    Observable<CommonResult<List<MailDetailModel>>> getInBox();

    /**
     * 获取草稿箱
     */
    @POST("mailbox/getDraftByAddressorId")
    @FormUrlEncoded
    Observable<CommonResult<DraftMailModel>> getDraftBox(@Field("addressor_id") int id);

    /**
     * 获取发件箱
     */
    @POST("mailbox/getSendByAddressorId")
    @FormUrlEncoded
    Observable<CommonResult<List<BeSentMailModel>>> getSentBox(@Field("addressor_id") int id);

    /**
     * 录入信件
     */
    @POST("mailbox/epistolize1")
    @FormUrlEncoded
    Observable<CommonResult<String>> commitMail(
            @Field("addressor_id") int addressorId,
            @Field("content") String content,
            @Field("is_draft") int isDraft,
            @Field("img_path") String path,
            @Field("mailbox_id") int mailboxId,
            @Field("bzrORxzType") int bzrORxzType,
            @Field("is_anonymity") int isAnonymity,
            @Field("schoolId") int schoolId,
            @Field("draftId") int draftId);

    /**
     * 查看信件详细
     */
    @POST("mailbox/selectDetailsByMailboxId")
    @FormUrlEncoded
    Observable<CommonResult<MailDetailModel>> getMailDetail(@Field("mainboxId") int mailboxId);

    /**
     * 是否有新信件
     */
    @GET("mailbox/getIsNewBox")
    Observable<CommonResult<MailMessageModel>> getIsNewBox();

    /**
     * 一键删除信件
     */
    @GET("mailbox/deletMailbox")
    Observable<CommonResult<String>> deletMailbox();

}
