package com.minovik.picturebook.model.entity;

/**
 * 搜索结果：与分类列表同一种绘本
 */
public class SearchBean extends ClassFicaSearchBean {
}
