/*
 * Keeps a static reference to the running Application and wraps disk-cache reads and writes for
 * login state, the saved phone number and the played duration. The constructor stores the instance
 * so other classes, such as the database helpers, can reach a Context without being passed one.
 * isLogin, setLoginInfo and getLoginInfo share the "userinfo" key: login info is stored as JSON,
 * and logout writes an empty string there.
 */
package com.minovik.picturebook.model.api;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.minovik.picturebook.model.entity.LoginBean;
import com.google.gson.Gson;

public class MyApplication extends Application {

    private static MyApplication myApplication;

    public MyApplication() {
        // Until the platform constructs the Application this field stays null, so anything calling
        // getMyApplication must run after that.
        myApplication = this;
    }

    public static MyApplication getMyApplication() {
        return myApplication;
    }

    /**
     * 判断是否已经登录
     */
    public static boolean isLogin() {
        // An empty string, as written by setLoginInfo(null), counts as logged out, the same as a
        // missing key.
        return !TextUtils.isEmpty(CacheDiskStaticUtils.getString("userinfo"));
    }

    /**
     * 登录后记住登录信息，传入null时清除
     */
    public static void setLoginInfo(LoginBean.ResultBean resultBean) {
        CacheDiskStaticUtils.put("userinfo", resultBean != null ? GsonUtils.toJson(resultBean) : "");
    }

    /**
     * 获取登录的用户信息
     */
    public static LoginBean.ResultBean getLoginInfo() {
        String userInfo = CacheDiskStaticUtils.getString("userinfo");
        Gson gson = new Gson();
        // After logout the stored value is empty and Gson returns null for empty input, so callers
        // can get a null result here.
        return gson.fromJson(userInfo, LoginBean.ResultBean.class);
    }

    /**
     * 本地保存登录的手机号码
     */
    public static void setPhoneNum(String phoneNum) {
        CacheDiskStaticUtils.put("phonenum", phoneNum);
    }

    /**
     * 获取本地保存的手机号码
     */
    public static String getPhoneNum() {
        return CacheDiskStaticUtils.getString("phonenum");
    }

    /**
     * 保存已播放的时长
     */
    public static void setPlayDurion(String playDurion) {
        CacheDiskStaticUtils.put("playDurion", playDurion);
    }

    /**
     * 获取已播放的时长，没有时为"0"
     */
    public static String getPlayDurion() {
        return CacheDiskStaticUtils.getString("playDurion","0");
    }
}
