/*
 * Common response base with a status code and a message. FeedBackBean and LoginBean extend it, and
 * LoginActivity shows msg as a toast.
 */
package com.minovik.picturebook.model.entity;

/**
 * 服务器的应答：code 为 200 时成功，msg 是提示
 */
public class MsgBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
