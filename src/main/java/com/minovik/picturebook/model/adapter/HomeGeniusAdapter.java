/*
 * Home-page column adapter fixed to section 2 of the shared list of columns, with everything else
 * inherited.
 */
package com.minovik.picturebook.model.adapter;

import android.content.Context;

import com.minovik.picturebook.model.entity.InfoBean;

import java.util.List;

/**
 * 首页天才栏目
 */
public class HomeGeniusAdapter extends HomeChineseAdapter {

    public HomeGeniusAdapter(Context context, List<List<InfoBean.ResultBean>> list) {
        super(context, list, 2);
    }
}
