/*
 * RecyclerView adapter for a list of picture books. Each row shows a title and a cover loaded with
 * Glide, and reports its position on click. BookHolder does the inflating and binding and is also
 * reused by HomeChineseAdapter. PopularAdapter and SearchAdapter subclass this adapter for their
 * own bean lists.
 */
package com.minovik.picturebook.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minovik.picturebook.R;
import com.minovik.picturebook.model.entity.ClassFicaSearchBean;

import java.util.List;

/**
 * 绘本列表：封面和书名，点击回调位置
 */
public class ClassiFactionAdapter extends RecyclerView.Adapter<ClassiFactionAdapter.BookHolder> {
    private final Context context;
    /**
     * Wildcard type, so lists of InfoBean.ResultBean or other ResultBean subclasses can be shown
     * without copying.
     */
    private List<? extends ClassFicaSearchBean.ResultBean> list;
    private OnItem onItem;

    public ClassiFactionAdapter(Context context, List<? extends ClassFicaSearchBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to redraw.
     */
    public void setList(List<? extends ClassFicaSearchBean.ResultBean> list) {
        this.list = list;
    }

    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void onClick(int position);
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(BookHolder holder, final int position) {
        holder.bind(list.get(position));
        // A new listener is set on every bind because holders are recycled. The position is fixed
        // at bind time, while onItem is read at click time, so a callback set after binding still
        // fires.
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
        // The list passed in must not be null, since its size is read here directly.
        return list.size();
    }

    /**
     * 一本书的一行
     */
    public static class BookHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView title;

        public BookHolder(Context context, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the layout's params apply.
            super(LayoutInflater.from(context).inflate(R.layout.item_book, parent, false));
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
        }

        public void bind(ClassFicaSearchBean.ResultBean bean) {
            title.setText(bean.getTitle());
            // Glide replaces any earlier request on the same ImageView, so a recycled row does not
            // keep showing an older cover.
            Glide.with(itemView.getContext()).load(bean.getCover()).into(cover);
        }
    }
}
