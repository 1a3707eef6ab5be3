/*
 * Shows one picture book taken from the extras of the starting intent (cover, title and
 * description) and plays its URL in a VideoView. Opening the screen adds the book to the play
 * record, and the collect button adds it to the collection. Each resume and pause pair adds the
 * seconds between them to the play duration, which MyApplication keeps as a string of whole
 * seconds.
 */
package com.minovik.picturebook.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.minovik.picturebook.R;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.entity.CollectBean;
import com.minovik.picturebook.model.utils.DbHelper;
import com.minovik.picturebook.model.utils.RecordDbHelper;

/**
 * 读绘本：封面、书名、简介，播放 url
 */
public class ReadInfoActivity extends AppCompatActivity {
    private VideoView mVideo;
    private long playStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_info);
        // book() builds a fresh CollectBean on each call, so the record insert here and the
        // collection insert in the click listener each get their own entity.
        CollectBean book = book();
        setTitle(book.getTitle());
        ((TextView) findViewById(R.id.title)).setText(book.getTitle());
        ((TextView) findViewById(R.id.des)).setText(book.getDes());
        Glide.with(this).load(book.getImg()).into((ImageView) findViewById(R.id.cover));
        mVideo = findViewById(R.id.video);
        mVideo.setMediaController(new MediaController(this));
        mVideo.setVideoURI(Uri.parse(book.getUrl()));
        //播放记录
        RecordDbHelper.getDbHelper().insert(book);
        //收藏
        findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbHelper.getDbHelper().insert(book());
                Toast.makeText(ReadInfoActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A new entity each time: inserting one gives it that database's id.
     */
    private CollectBean book() {
        // The id is null so the database assigns one on insert. All four fields are read as string
        // extras, so a missing extra leaves that field null.
        return new CollectBean(null, getIntent().getStringExtra("title"), getIntent().getStringExtra("img"),
                getIntent().getStringExtra("url"), getIntent().getStringExtra("des"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideo.start();
        // playStart is taken after start(), so onPause measures only from this resume, and the
        // time before the first resume is not counted.
        playStart = SystemClock.elapsedRealtime();
    }

    /**
     * Adds the seconds played since the last resume to the play duration.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVideo.pause();
        // Integer division drops the partial second, so 2999 ms adds 2. The stored total is
        // parsed, added to and written back, so "60" plus 150 seconds becomes "210".
        long seconds = (SystemClock.elapsedRealtime() - playStart) / 1000;
        MyApplication.setPlayDurion(String.valueOf(Long.parseLong(MyApplication.getPlayDurion()) + seconds));
    }
}
