/*
 * One saved book for the local database. greenDAO maps it to COLLECT_BEAN through CollectBeanDao,
 * which builds entities with the five-argument constructor and refills them through the setters.
 * CollectActivity lists these by title and passes url, img, title and des on to ReadInfoActivity.
 */
package com.minovik.picturebook.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 存在手机上的绘本（收藏、播放记录）
 */
@Entity
public class CollectBean {
    /**
     * Null until the DAO inserts the entity, when updateKeyAfterInsert sets the assigned row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String img;
    private String url;
    private String des;

    /**
     * Argument order matches the column order in which CollectBeanDao.readEntity reads.
     */
    public CollectBean(Long id, String title, String img, String url, String des) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.url = url;
        this.des = des;
    }

    /**
     * No-argument form for building a new entity before insertion, with the id left null.
     */
    public CollectBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDes() {
        return this.des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
