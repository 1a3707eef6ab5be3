/*
 * Shows two child fragments in one container and switches between them with a two-tab strip: tab 0
 * shows ChineseFragment and tab 1 shows EnglishFragment. Each switch hides the other fragment
 * rather than replacing it, so both keep their state. On a first view the fragments are created
 * and added in that order; on later views the ones the child manager already holds are picked up
 * by that same order. The binder created in onCreateView is released in onDestroyView.
 */
package com.minovik.picturebook.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minovik.picturebook.R;

public class PopularityFragment extends Fragment {
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.frag)
    FrameLayout mFt;
    private ChineseFragment chineseFragment;
    private EnglishFragment englishFragment;

    //碎片管理器
    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_popularity, null);
        unbinder = ButterKnife.bind(this, view);

        // The child fragment manager keeps both fragments with this one and puts their views in
        // R.id.frag of each new view; those it already holds, from an earlier view or a saved
        // state, are used again.
        fragmentManager = getChildFragmentManager();
        if (!fragmentManager.getFragments().isEmpty()) {
            // The casts rely on the add order below: index 0 was added as ChineseFragment and
            // index 1 as EnglishFragment.
            chineseFragment = (ChineseFragment) fragmentManager.getFragments().get(0);
            englishFragment = (EnglishFragment) fragmentManager.getFragments().get(1);
            initTabLayout();
            return view;
        }
        chineseFragment = new ChineseFragment();
        englishFragment = new EnglishFragment();

        // Both fragments go into the same container, so hide keeps the English page from covering
        // the Chinese one; commit only schedules the transaction, which runs after this method
        // returns.
        fragmentManager.beginTransaction()
                .add(R.id.frag, chineseFragment)
                .add(R.id.frag, englishFragment)
                .show(chineseFragment)
                .hide(englishFragment)
                .commit();
        initTabLayout();
        return view;
    }

    private void initTabLayout() {
        // The tabs are added before the listener, so the automatic selection of the first tab does
        // not fire it; the page shown first comes from the transaction state instead.
        mTab.addTab(mTab.newTab().setText(R.string.chinese));
        mTab.addTab(mTab.newTab().setText(R.string.english));
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions follow the order of the two addTab calls; any other position is
                // ignored.
                switch (position) {
                    case 0:
                        fragmentManager.beginTransaction()
                                .show(chineseFragment)
                                .hide(englishFragment)
                                .commit();
                        break;
                    case 1:
                        fragmentManager.beginTransaction()
                                .show(englishFragment)
                                .hide(chineseFragment)
                                .commit();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
