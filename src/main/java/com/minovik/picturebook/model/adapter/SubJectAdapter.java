/*
 * RecyclerView adapter that shows each string as one chip inflated from item_chip and reports the
 * clicked position through itemClick. Unlike the book adapters, its setList also redraws the rows.
 * AgeAdapter subclasses it unchanged.
 */
package com.minovik.picturebook.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovik.picturebook.R;

import java.util.List;

/**
 * 分类的题材：一格一个文字，点击回调位置
 */
public class SubJectAdapter extends RecyclerView.Adapter<SubJectAdapter.ViewHolder> {
    private final Context context;
    private List<String> list;
    private itemClick itemClick;

    public SubJectAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<String> list) {
        this.list = list;
        // Tells RecyclerView to rebind every row, since no finer change information is kept.
        notifyDataSetChanged();
    }

    public void setOnItemClick(itemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface itemClick {
        void clickListener(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chip, parent, false));
    }

    /**
     * The root view of item_chip must be a TextView, since binding casts itemView to set the text.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // The position is fixed at bind time, while itemClick is read at click time,
                    // so a listener set later still receives clicks.
                    itemClick.clickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds nothing beyond itemView because the whole row is the TextView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
