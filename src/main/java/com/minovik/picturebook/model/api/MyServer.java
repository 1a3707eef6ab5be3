/*
 * Declares the Retrofit endpoints the app calls: a version check, picture info, banners, SMS code
 * and login, title search, filtered search, popular lists by type, and feedback. Each method
 * returns an unstarted Call that the caller must enqueue or execute. The POST methods send
 * form-encoded fields, and the filtered search takes its fields from a map. The base URL constants
 * are not referenced by the annotations, so the Retrofit instance that builds this interface
 * decides which base each relative path resolves against.
 */
package com.minovik.picturebook.model.api;

import com.minovik.picturebook.model.entity.BannerBean;
import com.minovik.picturebook.model.entity.ClassFicaSearchBean;
import com.minovik.picturebook.model.entity.FeedBackBean;
import com.minovik.picturebook.model.entity.HelloBean;
import com.minovik.picturebook.model.entity.InfoBean;
import com.minovik.picturebook.model.entity.LoginBean;
import com.minovik.picturebook.model.entity.MsgBean;
import com.minovik.picturebook.model.entity.SearchBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MyServer {

    /**
     * Both bases end with a slash, which Retrofit requires of a base URL.
     */
    String HELLO = "https://api.picturebook.example/index/";
    String Banner = "https://api.picturebook.example/";

    /**
     * These paths have no leading slash, so Retrofit appends them to the base path; a leading
     * slash would drop the index/ segment of HELLO.
     */
    @GET("anisversionnew")
    Call<HelloBean> getHello();

    @GET("picture/info")
    Call<InfoBean> getInfo();

    //轮播图
    @GET("banner/list")
    Call<BannerBean> showBanner();

    //接收验证码
    @FormUrlEncoded
    @POST("user/sendcode")
    Call<MsgBean> getMsg(@Field("phone") String phone);

    //验证
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginBean> getLogin(@Field("phone") String phone, @Field("code") String code);

    //搜索
    @FormUrlEncoded
    @POST("picture/seachtitle")
    Call<SearchBean> getSearch(@Field("title") String title);

    //分类
    @FormUrlEncoded
    @POST("picture/seachinfo")
    Call<ClassFicaSearchBean> getSearch(@FieldMap Map<String, String> map);


    //分类列表
    @FormUrlEncoded
    @POST("picture/poper")
    Call<ClassFicaSearchBean> getPopular(@Field("type") int type);

    //关于反馈
    @FormUrlEncoded
    @POST("index/dcwmsg")
    Call<FeedBackBean> getFeedBack(@Field("phone") String phone, @Field("content") String content);
}
