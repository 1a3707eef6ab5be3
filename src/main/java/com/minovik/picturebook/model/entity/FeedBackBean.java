package com.minovik.picturebook.model.entity;

/**
 * 反馈的应答
 */
public class FeedBackBean extends MsgBean {
}
