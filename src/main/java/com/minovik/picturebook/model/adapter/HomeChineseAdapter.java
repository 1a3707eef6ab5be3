/*
 * Shows one column of the home page from a list of columns, where section picks which inner list
 * is shown. HomeEnglishAdapter and HomeGeniusAdapter only fix section to 1 and 2. Rows reuse
 * ClassiFactionAdapter.BookHolder, and clicks report the position inside the chosen column.
 */
package com.minovik.picturebook.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.minovik.picturebook.model.entity.InfoBean;

import java.util.List;

/**
 * 首页的一个栏目：section 0 中文，1 英文，2 天才
 */
public class HomeChineseAdapter extends RecyclerView.Adapter<ClassiFactionAdapter.BookHolder> {
    private final Context context;
    private final int section;
    /**
     * The outer index is the section and the inner index is the book within it, matching the shape
     * of InfoBean's result.
     */
    private List<List<InfoBean.ResultBean>> list;
    private OnItem onItem;

    public HomeChineseAdapter(Context context, List<List<InfoBean.ResultBean>> list) {
        this(context, list, 0);
    }

    protected HomeChineseAdapter(Context context, List<List<InfoBean.ResultBean>> list, int section) {
        this.context = context;
        this.list = list;
        this.section = section;
    }

    public void setList(List<List<InfoBean.ResultBean>> list) {
        this.list = list;
    }

    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void onClick(int i);
    }

    @Override
    public ClassiFactionAdapter.BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassiFactionAdapter.BookHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(ClassiFactionAdapter.BookHolder holder, final int position) {
        // Position indexes only within the section: with section 1 and position 2, this binds
        // list.get(1).get(2).
        holder.bind(list.get(section).get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItem != null) {
                    onItem.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A shorter outer list gives zero rows instead of an index error. For example, a
        // one-column result shows nothing in sections 1 and 2.
        return list.size() > section ? list.get(section).size() : 0;
    }
}
