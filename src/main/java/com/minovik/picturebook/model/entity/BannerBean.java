/*
 * Carousel data: a result list whose entries carry only a photo string, with getters and no
 * setters.
 */
package com.minovik.picturebook.model.entity;

import java.util.List;

/**
 * 轮播图
 */
public class BannerBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
