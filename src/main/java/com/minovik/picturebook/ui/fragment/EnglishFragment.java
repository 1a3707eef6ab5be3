/*
 * Lists popular picture books for one language in a vertical list and opens ReadInfoActivity for a
 * tapped book. onCreateView binds the view, attaches the adapter to list, then requests
 * getPopular(language) once; the callback refills list in place and notifies the adapter. language
 * is read only at that request, so any subclass has to set it before onCreateView runs.
 */
package com.minovik.picturebook.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minovik.picturebook.R;
import com.minovik.picturebook.model.adapter.PopularAdapter;
import com.minovik.picturebook.model.api.MyServer;
import com.minovik.picturebook.model.entity.ClassFicaSearchBean;
import com.minovik.picturebook.ui.activity.ReadInfoActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 英文；ChineseFragment 把 language 设为 0，作中文页
 **/
public class EnglishFragment extends Fragment {
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    private PopularAdapter adapter;
    private View view;
    private Unbinder unbinder;
    /**
     * Shared with the adapter and the click handler; tap positions index it.
     */
    private List<ClassFicaSearchBean.ResultBean> list = new ArrayList<>();
    /**
     * 绘本的语言：0 中文，1 英文
     */
    protected int language = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_english, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        adapter = new PopularAdapter(getActivity(), list);
        mRlv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRlv.setLayoutManager(manager);
        // Taps open the book with no login check, passing url, img, title and des.
        adapter.setOnItem(new PopularAdapter.OnItem() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), ReadInfoActivity.class);
                intent.putExtra("url", list.get(position).getVideopreviewurl());
                intent.putExtra("img", list.get(position).getCover());
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("des",list.get(position).getDescription());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://picturebook-api.example/")
                .build();
        retrofit.create(MyServer.class)
                .getPopular(language)
                .enqueue(new Callback<ClassFicaSearchBean>() {
                    @Override
                    public void onResponse(Call<ClassFicaSearchBean> call, Response<ClassFicaSearchBean> response) {
                        Log.i("kkkk", "popularityBean onResponse: " + response.body());
                        if (response.body() == null) {
                            return;
                        }
                        // Replaces what an earlier view of this fragment loaded.
                        list.clear();
                        list.addAll(response.body().getResult());
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<ClassFicaSearchBean> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the next onCreateView binds again.
        unbinder.unbind();
    }
}
