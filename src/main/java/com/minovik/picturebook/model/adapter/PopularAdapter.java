/*
 * Book list typed to ClassFicaSearchBean results, using ClassiFactionAdapter's binding and clicks
 * unchanged.
 */
package com.minovik.picturebook.model.adapter;

import android.content.Context;

import com.minovik.picturebook.model.entity.ClassFicaSearchBean;

import java.util.List;

/**
 * 热门绘本
 */
public class PopularAdapter extends ClassiFactionAdapter {

    public PopularAdapter(Context context, List<ClassFicaSearchBean.ResultBean> list) {
        super(context, list);
    }

    /**
     * Empty subtype of the parent callback, so any PopularAdapter.OnItem can be passed to
     * setOnItem.
     */
    public interface OnItem extends ClassiFactionAdapter.OnItem {
    }
}
