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

    public void setOnItem(final OnItem onItem) {
        super.setOnItem(new ClassiFactionAdapter.OnItem() {
            @Override
            public void onClick(int position) {
                onItem.onClick(position);
            }
        });
    }

    public interface OnItem {
        void onClick(int position);
    }
}
