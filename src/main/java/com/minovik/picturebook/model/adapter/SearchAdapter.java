/*
 * Book list for search results. SearchBean's results share ClassFicaSearchBean's row type, so the
 * parent adapter shows them unchanged.
 */
package com.minovik.picturebook.model.adapter;

import android.content.Context;

import com.minovik.picturebook.model.entity.SearchBean;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchAdapter extends ClassiFactionAdapter {

    public SearchAdapter(Context context, List<SearchBean.ResultBean> list) {
        super(context, list);
    }
}
