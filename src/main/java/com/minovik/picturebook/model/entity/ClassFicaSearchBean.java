/*
 * Book-list data: result holds books with title, cover, description, videopreviewurl, subject and
 * age strings. InfoBean.ResultBean and SearchBean reuse this row type, which is why the book
 * adapters accept any ResultBean subclass.
 */
package com.minovik.picturebook.model.entity;

import java.util.List;

/**
 * 绘本列表（分类、热门）
 */
public class ClassFicaSearchBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String cover;
        private String description;
        private String videopreviewurl;
        private String subject;
        private String age;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getVideopreviewurl() {
            return videopreviewurl;
        }

        public String getSubject() {
            return subject;
        }

        public String getAge() {
            return age;
        }
    }
}
