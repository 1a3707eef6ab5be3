/*
 * Hosts four pages under a bottom TabLayout. Each Fragment is added once, with its title as tag,
 * and pages are switched by showing one and hiding the rest, so hidden pages keep their state.
 * After setup it asks the server for the latest version and offers to open the app market when one
 * is found.
 */
package com.minovik.picturebook.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.minovik.picturebook.R;
import com.minovik.picturebook.model.api.MyServer;
import com.minovik.picturebook.model.entity.HelloBean;
import com.minovik.picturebook.model.utils.MarketUtils;
import com.minovik.picturebook.ui.fragment.ClassiFicationFragment;
import com.minovik.picturebook.ui.fragment.HomeFragment;
import com.minovik.picturebook.ui.fragment.PersonalFragment;
import com.minovik.picturebook.ui.fragment.PopularityFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 主页：首页、分类、热门、我的四个底部标签
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Titles serve as both tab labels and fragment tags, so their order must match fragments and
     * the tab positions.
     */
    private static final String[] TITLES = {"首页", "分类", "热门", "我的"};
    /**
     * Fresh instances are built on every creation. After a recreation they are replaced by the
     * restored ones and never added.
     */
    private final Fragment[] fragments = {new HomeFragment(), new ClassiFicationFragment(),
            new PopularityFragment(), new PersonalFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each page is added once, under its title, and then only shown or hidden. After a
        // recreation the manager has brought the pages back, and those are used.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (savedInstanceState == null) {
                transaction.add(R.id.main_frame, fragments[i], TITLES[i]);
            } else {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(TITLES[i]);
            }
        }
        // On a recreation this transaction is empty, since nothing was added.
        transaction.commit();
        // Queued after the add transaction and run in order, so show and hide act on fragments
        // already added. A recreated activity also starts on page 0.
        showPage(0);

        TabLayout tab = findViewById(R.id.main_tab);
        for (String title : TITLES) {
            tab.addTab(tab.newTab().setText(title));
        }
        // The listener is attached after the tabs exist. Adding the first tab selects it before
        // any listener is present, so page 0 is shown only by the call above. Reselecting a tab
        // does nothing.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        checkVersion();
    }

    /**
     * position is a tab index from 0 to 3. For example, 2 shows fragments[2] and hides fragments
     * 0, 1 and 3.
     */
    private void showPage(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    //检查新版本
    private void checkVersion() {
        // A separate client built on each call, with MyServer.HELLO as its base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(MyServer.HELLO)
                .build();
        retrofit.create(MyServer.class).getHello().enqueue(new Callback<HelloBean>() {
            @Override
            public void onResponse(Call<HelloBean> call, Response<HelloBean> response) {
                // Any type but the version code gives the version name.
                String version = MarketUtils.getAppVersionInfo(MainActivity.this, null);
                // Returns with no dialog when there is no body, as with an error status, or when
                // hasNewVersion returns false for the installed version and the server's result.
                if (response.body() == null || !MarketUtils.hasNewVersion(version, response.body().getResult())) {
                    return;
                }
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("发现新版本 " + response.body().getResult())
                        .setMessage("是否去应用市场更新？")
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button leads to the market; the negative
                                // button has no listener and just closes the dialog.
                                MarketUtils.toMarket(MainActivity.this);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            // A failed check is ignored, so the user sees nothing.
            @Override
            public void onFailure(Call<HelloBean> call, Throwable t) {

            }
        });
    }
}
