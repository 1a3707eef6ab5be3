/*
 * Shows the saved books from one of two local stores, chosen by the record extra, as titles in a
 * plain ListView. A tap opens ReadInfoActivity with the book's url, img, title and des, and a long
 * press deletes the entry. load refetches the whole store and rebuilds the adapter on every
 * onResume and after each deletion. This keeps list and the adapter rows in the same order, so a
 * clicked position always names the right book.
 */
package com.minovik.picturebook.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.minovik.picturebook.model.entity.CollectBean;
import com.minovik.picturebook.model.utils.DbHelper;
import com.minovik.picturebook.model.utils.RecordDbHelper;

import java.util.List;

/**
 * 我的收藏，extra "record" 为 true 时是播放记录：点击阅读，长按删除
 */
public class CollectActivity extends AppCompatActivity {
    private boolean record;
    /**
     * Rows as last loaded. ListView positions index into this list, so it is replaced only
     * together with the adapter contents in load.
     */
    private List<CollectBean> list;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        record = getIntent().getBooleanExtra("record", false);
        setTitle(record ? "播放记录" : "我的收藏");
        ListView listView = new ListView(this);
        setContentView(listView);
        // Created empty; onResume runs after onCreate and fills it before any click can arrive.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CollectActivity.this, ReadInfoActivity.class);
                intent.putExtra("url", list.get(position).getUrl());
                intent.putExtra("img", list.get(position).getImg());
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("des", list.get(position).getDes());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (record) {
                    // Deletes from the same store that load reads, so the refresh below drops the
                    // row.
                    RecordDbHelper.getDbHelper().delete(list.get(position));
                } else {
                    DbHelper.getDbHelper().delete(list.get(position));
                }
                Toast.makeText(CollectActivity.this, "已删除", Toast.LENGTH_SHORT).show();
                load();
                // true consumes the long press, so a plain click is not also delivered.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        // Reads every entry again rather than removing a single row, which keeps list and adapter
        // in step.
        list = record ? RecordDbHelper.getDbHelper().queryAll() : DbHelper.getDbHelper().queryAll();
        adapter.clear();
        for (CollectBean bean : list) {
            adapter.add(bean.getTitle());
        }
    }
}
