/*
 * Response of the version check; MainActivity compares result with the installed version.
 */
package com.minovik.picturebook.model.entity;

/**
 * 最新版本号
 */
public class HelloBean {
    private String result;

    public String getResult() {
        return result;
    }
}
