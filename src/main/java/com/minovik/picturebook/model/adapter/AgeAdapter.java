/*
 * Shows age groups as text chips, reusing SubJectAdapter's layout, list handling and click
 * callback unchanged.
 */
package com.minovik.picturebook.model.adapter;

import android.content.Context;

import java.util.List;

/**
 * 分类的年龄阶段
 */
public class AgeAdapter extends SubJectAdapter {

    public AgeAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
