/*
 * Shows picture books for browsing by subject, by age and by language, with a keyword search over
 * them. onCreateView binds the views, builds four grids, attaches the search watcher and loads the
 * subject and age lists from the popular list; onResume then fills the book grid with an
 * unfiltered query. Subject, age and language taps and typing all refill the shared bookList in
 * place from Retrofit callbacks, and the search box also refills searchList. Each request builds
 * its own Retrofit, and failures are ignored, so the screen keeps what it showed before.
 */
package com.minovik.picturebook.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minovik.picturebook.R;
import com.minovik.picturebook.model.adapter.AgeAdapter;
import com.minovik.picturebook.model.adapter.ClassiFactionAdapter;
import com.minovik.picturebook.model.adapter.SearchAdapter;
import com.minovik.picturebook.model.adapter.SubJectAdapter;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.api.MyServer;
import com.minovik.picturebook.model.entity.ClassFicaSearchBean;
import com.minovik.picturebook.model.entity.SearchBean;
import com.minovik.picturebook.ui.activity.LoginActivity;
import com.minovik.picturebook.ui.activity.ReadInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 分类
 **/
public class ClassiFicationFragment extends Fragment {

    /**
     * Grid of distinct subjects, filled once by initData's callback.
     */
    @BindView(R.id.rlv_class)
    RecyclerView mRlvClass;
    /**
     * Grid of distinct ages, filled once by initData's callback.
     */
    @BindView(R.id.rlv_age)
    RecyclerView mRlvAge;
    /**
     * Book grid, backed by bookList.
     */
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.chinese)
    TextView mChinese;
    @BindView(R.id.english)
    TextView mEnglish;
    @BindView(R.id.classfac)
    TextView mClassfac;
    @BindView(R.id.img_search)
    ImageView mImgSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.cancle)
    TextView mCancle;
    /**
     * Search bar, shown by the search icon and hidden again by cancel.
     */
    @BindView(R.id.rt_search)
    RelativeLayout mRtSearch;
    /**
     * Search results grid, backed by searchList and visible only while search is open.
     */
    @BindView(R.id.search_rlv)
    RecyclerView mSearchRlv;
    /**
     * Hidden while search is open and shown again by cancel.
     */
    @BindView(R.id.lt)
    LinearLayout mLt;
    /**
     * Released in onDestroyView; each new view gets a new one.
     */
    private Unbinder unbinder;
    private SubJectAdapter allAdapter;
    private AgeAdapter ageAdapter;
    private SearchAdapter searchAdapter;
    private View view;
    private ClassiFactionAdapter factionAdapter;
    /**
     * Backs factionAdapter and is cleared and refilled in place. The grid's click handler reads
     * items from it by adapter position, so it must match what the grid shows.
     */
    private List<ClassFicaSearchBean.ResultBean> bookList = new ArrayList<>();
    /**
     * Backs searchAdapter and is refilled in place by getSearch. The search results' click handler
     * reads items from it by adapter position.
     */
    private List<SearchBean.ResultBean> searchList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_classi_fication, null);
        // Binding has to come first, because every later step reads the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // initView creates the adapters that initData's callback fills, so it must run before
        // initData.
        initView();
        // The search box gets its one text watcher here, once for each view.
        initListner();
        initData();
        return view;
    }

    private void initView() {
        //--------------------分类--------------------------------------------------------
        allAdapter = new SubJectAdapter(getActivity(), new ArrayList<>());
        mRlvClass.setAdapter(allAdapter);
        // Three columns for subjects, four for ages below, two for search results and books.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRlvClass.setLayoutManager(layoutManager);
        mRlvClass.setFocusable(false);
        mRlvClass.setHasFixedSize(true);
        // Nested scrolling is off so the list does not drive an enclosing scroll parent, and fixed
        // size tells it its own size does not depend on its items.
        mRlvClass.setNestedScrollingEnabled(false);
        //----------------------阶段-------------------------------------------------------
        ageAdapter = new AgeAdapter(getActivity(), new ArrayList<>());
        mRlvAge.setAdapter(ageAdapter);
        GridLayoutManager ageLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRlvAge.setLayoutManager(ageLayoutManager);
        mRlvAge.setFocusable(false);
        mRlvAge.setHasFixedSize(true);
        mRlvAge.setNestedScrollingEnabled(false);
        //----------------搜索列表--------------------------------------------------------------

        searchAdapter = new SearchAdapter(getActivity(), searchList);
        mSearchRlv.setAdapter(searchAdapter);
        GridLayoutManager searchLayoutManager = new GridLayoutManager(getActivity(), 2);
        mSearchRlv.setLayoutManager(searchLayoutManager);
        mSearchRlv.setFocusable(false);
        mSearchRlv.setHasFixedSize(true);
        mSearchRlv.setNestedScrollingEnabled(false);

        searchAdapter.setOnItem(new SearchAdapter.OnItem() {
            @Override
            public void onClick(int position) {
        // Without login the tap only shows a toast and opens LoginActivity; the book is not opened
        // afterwards.
        if (!MyApplication.isLogin()){
            Toast.makeText(getActivity(),"请登录",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
                // ReadInfoActivity gets four string extras from the tapped item: url, img, title
                // and des.
                Intent intent = new Intent(getActivity(), ReadInfoActivity.class);
                // position indexes searchList, which must still hold what the grid shows.
                intent.putExtra("url", searchList.get(position).getVideopreviewurl());
                intent.putExtra("img", searchList.get(position).getCover());
                intent.putExtra("title", searchList.get(position).getTitle());
                intent.putExtra("des",searchList.get(position).getDescription());
                startActivity(intent);
            }
        });
        factionAdapter = new ClassiFactionAdapter(getActivity(), bookList);
        mRlv.setAdapter(factionAdapter);
        GridLayoutManager factionLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRlv.setLayoutManager(factionLayoutManager);
        mRlv.setFocusable(false);
        mRlv.setHasFixedSize(true);
        mRlv.setNestedScrollingEnabled(false);
        // Same login gate and same four extras as the search grid, read from bookList instead.
        factionAdapter.setOnItem(new ClassiFactionAdapter.OnItem() {
            @Override
            public void onClick(int position) {
                if (!MyApplication.isLogin()){
                    Toast.makeText(getActivity(),"请登录",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(getActivity(), ReadInfoActivity.class);
                intent.putExtra("url", bookList.get(position).getVideopreviewurl());
                intent.putExtra("img", bookList.get(position).getCover());
                intent.putExtra("title", bookList.get(position).getTitle());
                intent.putExtra("des",bookList.get(position).getDescription());
                startActivity(intent);
            }
        });
    }


    private void initData() {
        // Each request method builds its own Retrofit with the same converter, call adapter and
        // base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://picturebook-api.example/")
                .build();
        // getPopular(0) results here only feed the subject and age lists; the book grid is filled
        // by onResume.
        retrofit.create(MyServer.class)
                .getPopular(0)
                .enqueue(new Callback<ClassFicaSearchBean>() {
                    @Override
                    public void onResponse(Call<ClassFicaSearchBean> call, Response<ClassFicaSearchBean> response) {
                        Log.i("kkkk", "popularityBean onResponse: " + response.body());
                        if (response.body() == null) {
                            return;
                        }
                        // Distinct subjects and ages in order of first appearance: subjects A, B,
                        // A with ages 3, 3, 5 give [A, B] and [3, 5]. contains scans the list each
                        // time, so the work grows with the square of the result size.
                        List<String> subjectList = new ArrayList<>();
                        List<String> ageList = new ArrayList<>();
                        for (int j = 0; j < response.body().getResult().size(); j++) {
                            if (!subjectList.contains(response.body().getResult().get(j).getSubject())) {
                                subjectList.add(response.body().getResult().get(j).getSubject());
                            }
                            if (!ageList.contains(response.body().getResult().get(j).getAge())) {
                                ageList.add(response.body().getResult().get(j).getAge());
                            }
                        }
                        //--------------分类-----------------------------------------------------
                        allAdapter.setList(subjectList);
                        // The listener reads the same local subjectList given to setList, so a
                        // position maps to the subject shown there.
                        allAdapter.setOnItemClick(new SubJectAdapter.itemClick() {
                            @Override
                            public void clickListener(int position) {
                                // A subject tap sends an empty age, so it drops any age choice;
                                // the two filters are never combined.
                                getBooks(subjectList.get(position), "");
                            }
                        });
                        //-------------------阶段-----------------------------------
                        ageAdapter.setList(ageList);
                        ageAdapter.setOnItemClick(new AgeAdapter.itemClick() {
                            @Override
                            public void clickListener(int position) {
                                // An age tap likewise sends an empty subject.
                                getBooks("", ageList.get(position));
                            }
                        });

                    }

                    // A failure is dropped, leaving both lists empty.
                    @Override
                    public void onFailure(Call<ClassFicaSearchBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Both keys are always sent, with an empty string for an unused filter. A successful result
     * replaces the contents of bookList.
     */
    private void getBooks(String subject, String age) {
        Map<String, String> map = new HashMap<>();
        map.put("subject", subject);
        map.put("age", age);

        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://picturebook-api.example/").build();
        retrofit.create(MyServer.class)
                .getSearch(map)
                .enqueue(new Callback<ClassFicaSearchBean>() {
                    @Override
                    public void onResponse(Call<ClassFicaSearchBean> call, Response<ClassFicaSearchBean> response) {
                        Log.i("kkkk", "classFicaSearchBean onResponse: " + response.body());
                        // A null body or result returns early and leaves the previous books on screen.
                        if (response.body() == null || response.body().getResult() == null) {
                            return;
                        }
                        if (bookList != null) {
                            bookList.clear();
                        }
                        // setList receives bookList itself, then notifyDataSetChanged redraws the
                        // grid.
                        bookList.addAll(response.body().getResult());
                        factionAdapter.setList(bookList);
                        factionAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Call<ClassFicaSearchBean> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView and on each return to the fragment, for example back from
        // ReadInfoActivity, so the book grid resets to all books and drops any subject, age or
        // language choice.
        getBooks("","");
    }

    /**
     * Replaces the book grid with the popular list for the given language; onClick sends 0 or 1.
     * The subject and age lists stay as initData built them.
     */
    private void initLaguageData(int language) {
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
                        bookList.clear();
                        bookList.addAll(response.body().getResult());
                        factionAdapter.setList(bookList);
                        factionAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<ClassFicaSearchBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Called by the generated binding for the three ids listed.
     */
    @OnClick({R.id.chinese, R.id.english, R.id.img_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chinese://中文
                // The tapped button gets ye_light and the other yellow_light, marking the current
                // language.
                mEnglish.setBackgroundResource(R.mipmap.yellow_light);
                mChinese.setBackgroundResource(R.mipmap.ye_light);
                initLaguageData(0);
                break;
            case R.id.english://英文
                mChinese.setBackgroundResource(R.mipmap.yellow_light);
                mEnglish.setBackgroundResource(R.mipmap.ye_light);
                initLaguageData(1);
                break;
            case R.id.img_search://查询

                // Opening search shows the bar and results and hides mLt, the search icon and
                // mClassfac.
                mRtSearch.setVisibility(View.VISIBLE);
                mLt.setVisibility(View.GONE);
                mSearchRlv.setVisibility(View.VISIBLE);
                mImgSearch.setVisibility(View.GONE);
                mClassfac.setVisibility(View.GONE);
                // Set on each opening; setOnClickListener replaces the earlier listener, so only
                // one is attached.
                mCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel hides the keyboard and restores the layout, but keeps the typed
                        // text and searchList as they are.
                        hideSoftKeyboard(getActivity());

                        mRtSearch.setVisibility(View.GONE);
                        mSearchRlv.setVisibility(View.GONE);
                        mLt.setVisibility(View.VISIBLE);
                        mClassfac.setVisibility(View.VISIBLE);
                        mImgSearch.setVisibility(View.VISIBLE);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Uses the focused view's window token; with nothing focused the keyboard is left as it is.
     * activity must not be null.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.
                    getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initListner() {
        // Each edit fires two requests: beforeTextChanged reloads all books into bookList and
        // afterTextChanged searches with the whole current text.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //--- 每次未搜索前，重新查询全部的绘本
                getBooks("", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full text goes out, not only the change; an emptied box sends an empty
                // keyword.
                String keyWord = s.toString();
                getSearch(keyWord);
            }
        });
    }

    private void getSearch(String s) {

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://picturebook-api.example/")
                .build();
        // This getSearch takes a keyword string and returns SearchBean, unlike the map form used
        // by getBooks.
        retrofit.create(MyServer.class)
                .getSearch(s)
                .enqueue(new Callback<SearchBean>() {
                    @Override
                    public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                        Log.i("kkkk", "searchBean onResponse: " + response.body());
                        // A null body leaves the previous results on screen.
                        if (response.body() == null) {
                            return;
                        }

                        // If any title contains s (case-sensitive), searchList becomes the whole
                        // result, not just the matches; with no match the old results stay. Titles
                        // "a cat" and "dog" searched for "cat" show both books. An empty s is in
                        // every title, so any non-empty result is shown. The refill repeats for
                        // each matching title with the same outcome.
                        for (int m = 0; m < response.body().getResult().size(); m++) {
                            if (response.body().getResult().get(m).getTitle().contains(s)) {
                                if (searchList != null) {
                                    searchList.clear();
                                }
                                searchList.addAll(response.body().getResult());
                                searchAdapter.setList(searchList);
                                searchAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchBean> call, Throwable t) {

                    }
                });
    }
}
