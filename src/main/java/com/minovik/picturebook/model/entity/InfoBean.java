/*
 * Home-page data: a list of columns, each a list of books, from which the home adapters pick one
 * column by section index.
 */
package com.minovik.picturebook.model.entity;

import java.util.List;

/**
 * 首页绘本：三个栏目（中文、英文、天才），每栏一组绘本
 */
public class InfoBean {
    private List<List<ResultBean>> result;

    public List<List<ResultBean>> getResult() {
        return result;
    }

    /**
     * Empty subclass, so home-page books bind through the same BookHolder as the other book lists.
     */
    public static class ResultBean extends ClassFicaSearchBean.ResultBean {
    }
}
