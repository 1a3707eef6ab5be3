/*
 * Builds the home screen: a photo carousel on top and three lists, Chinese, English and genius,
 * that share one list of sections fetched from the server. onCreateView binds the views, queues
 * the banner and info requests and wires the three RecyclerViews, and each response refills a
 * field and redraws the views that show it. A tap on a row opens LoginActivity when MyApplication
 * reports no login, or else ReadInfoActivity with that row's details. The views are unbound in
 * onDestroyView, while list, banners and the adapters stay with the fragment instance.
 */
package com.minovik.picturebook.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.minovik.picturebook.R;
import com.minovik.picturebook.model.adapter.HomeChineseAdapter;
import com.minovik.picturebook.model.adapter.HomeEnglishAdapter;
import com.minovik.picturebook.model.adapter.HomeGeniusAdapter;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.api.MyServer;
import com.minovik.picturebook.model.entity.BannerBean;
import com.minovik.picturebook.model.entity.InfoBean;
import com.minovik.picturebook.model.utils.StatusBarUtil;
import com.minovik.picturebook.ui.activity.LoginActivity;
import com.minovik.picturebook.ui.activity.ReadInfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 首页
 */
public class HomeFragment extends Fragment {
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.chinese)
    ImageView mChinese;
    @BindView(R.id.chinese_rlv)
    RecyclerView mChineseRlv;
    @BindView(R.id.genius)
    ImageView mGenius;
    @BindView(R.id.genius_rlv)
    RecyclerView mGeniusRlv;
    @BindView(R.id.english)
    ImageView mEnglish;
    @BindView(R.id.english_rlv)
    RecyclerView mEnglishRlv;
    /**
     * Photos for the carousel, taken one per banner result.
     */
    private List<String> banners = new ArrayList<>();
    /**
     * Sections from the info response, shared by all three adapters; the click handlers read index
     * 0 for the Chinese list, 1 for English and 2 for genius, so the response's section order
     * decides what each list shows.
     */
    private List<List<InfoBean.ResultBean>> list = new ArrayList<>();

    private HomeChineseAdapter chineseAdapter;
    private HomeEnglishAdapter englishAdapter;
    private HomeGeniusAdapter geniusAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes are not applied against container; the
        // fragment framework attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
        // Both requests are only queued here, and Retrofit delivers their callbacks on the main
        // thread after onCreateView returns, so initView below still creates the adapters before
        // any response touches them.
        initBanner();
        initInfo();
        initView();
        return view;
    }

    private void initView() {
        //中文
        chineseAdapter = new HomeChineseAdapter(getActivity(), list);
        mChineseRlv.setAdapter(chineseAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mChineseRlv.setLayoutManager(manager);
        // Focus and nested scrolling are turned off so the list neither takes focus nor scrolls on
        // its own, leaving scrolling to its parent; fixed size lets the RecyclerView skip
        // re-measuring itself when items change.
        mChineseRlv.setFocusable(false);
        mChineseRlv.setHasFixedSize(true);
        mChineseRlv.setNestedScrollingEnabled(false);

        //点击事件
        chineseAdapter.setOnItem(new HomeChineseAdapter.OnItem() {
            @Override
            public void onClick(int i) {
                // Example: tapping the third Chinese row gives i = 2 and sends the preview URL,
                // cover, title and description of list.get(0).get(2) under the keys url, img,
                // title and des.
                if (!MyApplication.isLogin()) {
                    Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ReadInfoActivity.class);
                    intent.putExtra("url", list.get(0).get(i).getVideopreviewurl());
                    intent.putExtra("img", list.get(0).get(i).getCover());
                    intent.putExtra("title", list.get(0).get(i).getTitle());
                    intent.putExtra("des", list.get(0).get(i).getDescription());
                    startActivity(intent);
                }
            }
        });

        //英语
        englishAdapter = new HomeEnglishAdapter(getActivity(), list);
        mEnglishRlv.setAdapter(englishAdapter);
        LinearLayoutManager englishManager = new LinearLayoutManager(getActivity());
        mEnglishRlv.setLayoutManager(englishManager);
        mEnglishRlv.setFocusable(false);
        mEnglishRlv.setHasFixedSize(true);
        mEnglishRlv.setNestedScrollingEnabled(false);

        //点击事件
        englishAdapter.setOnItem(new HomeEnglishAdapter.OnItem() {
            @Override
            public void onClick(int i) {
                if (!MyApplication.isLogin()) {
                    Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ReadInfoActivity.class);
                    // Same as the Chinese handler but reading section 1.
                    intent.putExtra("url", list.get(1).get(i).getVideopreviewurl());
                    intent.putExtra("img", list.get(1).get(i).getCover());
                    intent.putExtra("title", list.get(1).get(i).getTitle());
                    intent.putExtra("des", list.get(1).get(i).getDescription());
                    startActivity(intent);
                }
            }
        });

        //天才
        geniusAdapter = new HomeGeniusAdapter(getActivity(), list);
        mGeniusRlv.setAdapter(geniusAdapter);
        LinearLayoutManager geniusManager = new LinearLayoutManager(getActivity());
        mGeniusRlv.setLayoutManager(geniusManager);
        mGeniusRlv.setFocusable(false);
        mGeniusRlv.setHasFixedSize(true);
        mGeniusRlv.setNestedScrollingEnabled(false);

        //点击事件
        geniusAdapter.setOnItem(new HomeGeniusAdapter.OnItem() {
            @Override
            public void onClick(int i) {
                if (!MyApplication.isLogin()) {
                    Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ReadInfoActivity.class);
                    // Reads section 2, the third entry of the info response.
                    intent.putExtra("url", list.get(2).get(i).getVideopreviewurl());
                    intent.putExtra("img", list.get(2).get(i).getCover());
                    intent.putExtra("title", list.get(2).get(i).getTitle());
                    intent.putExtra("des", list.get(2).get(i).getDescription());
                    startActivity(intent);
                }
            }
        });
    }

    //绘本数据
    private void initInfo() {

        // Gson turns the JSON body into InfoBean; a new Retrofit instance is built on each call,
        // with the same base URL as initBanner.
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.books.example/")
                .build();

        MyServer myServer = retrofit.create(MyServer.class);
        myServer.getInfo().enqueue(new Callback<InfoBean>() {
            @Override
            public void onResponse(Call<InfoBean> call, Response<InfoBean> response) {
                // An empty body or a missing result leaves the lists as they were, which is empty
                // on a first load.
                if (response.body() == null) {
                    return;
                }
                Log.i("kkkk", "infoBean onResponse: " + response.body().toString());
                if (response.body().getResult() == null) {
                    return;
                }
                // Replaces the sections of an earlier view, so indices 0 to 2 point at this answer.
                list.clear();
                list.addAll(response.body().getResult());
                // The adapters were built with this same list object, and notifyDataSetChanged
                // makes each of them redraw from its new contents.
                chineseAdapter.setList(list);
                englishAdapter.setList(list);
                geniusAdapter.setList(list);

                geniusAdapter.notifyDataSetChanged();
                englishAdapter.notifyDataSetChanged();
                chineseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<InfoBean> call, Throwable throwable) {
                // A failure is only logged; the lists keep whatever they showed before.
                Log.i("kkkk", "onFailure: " + throwable.getMessage());

            }
        });
    }

    //轮播数据
    private void initBanner() {
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.books.example/")
                .build();

        MyServer myServer = retrofit.create(MyServer.class);
        myServer.showBanner().enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                // mBanner is null once onDestroyView has unbound the views.
                if (response.body() == null || mBanner == null) {
                    return;
                }
                Log.i("kkkk", "bannerBean onResponse: " + response.body().toString());
                // Banner pages follow the order of the photos in the response, replacing those of an
                // earlier view.
                banners.clear();
                // Example: a result of three entries puts their three photos into banners and
                // gives a carousel of three pages.
                for (int i = 0; i < response.body().getResult().size(); i++) {
                    banners.add(response.body().getResult().get(i).getPhoto());
                }
                mBanner.setImages(banners);
                // The loader receives each entry of banners as o and hands it to Glide, which
                // loads it into that page's ImageView; start() then runs the carousel with the new
                // images.
                mBanner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object o, ImageView imageView) {
                        Glide.with(context).load(o).into(imageView);
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView and nulls the bound view fields; each
        // onCreateView makes a new binding, so bind and unbind run once per view.
        unbinder.unbind();
    }

}
