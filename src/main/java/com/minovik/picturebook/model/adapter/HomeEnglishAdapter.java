/*
 * Home-page column adapter fixed to section 1 of the shared list of columns, with everything else
 * inherited.
 */
package com.minovik.picturebook.model.adapter;

import android.content.Context;

import com.minovik.picturebook.model.entity.InfoBean;

import java.util.List;

/**
 * 首页英文栏目
 */
public class HomeEnglishAdapter extends HomeChineseAdapter {

    public HomeEnglishAdapter(Context context, List<List<InfoBean.ResultBean>> list) {
        super(context, list, 1);
    }
}
