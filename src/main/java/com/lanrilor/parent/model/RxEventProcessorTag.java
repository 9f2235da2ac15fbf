/*
 * Defines five distinct string tags; since they are Strings, compare them with equals rather than
 * ==.
 */
package com.lanrilor.parent.model;

public class RxEventProcessorTag {
    public static final String TOOL_CHOSE_POSTION_FINSH = "1";//地址选择结束
    public static final String CHANGE_STUDENT = "1001";//切换了孩子
    public static final String SEND_PYQ_FINSH = "5";//发表图文结束
    public static final String NEW_MESSAGE_READ = "6";//消息已读
    public static final String NEW_NOTICE_READ = "7";//通知已读
}
