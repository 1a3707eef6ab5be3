package com.minovik.picturebook.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minovik.picturebook.R;
import com.minovik.picturebook.TestSupport;
import com.minovik.picturebook.ui.activity.MainActivity;
import com.minovik.picturebook.ui.activity.ReadInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PopularityFragmentTest {

    private static RecyclerView shownList(MainActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
                if (fragment instanceof EnglishFragment && fragment.isVisible()) {
                    return fragment.getView().findViewById(R.id.rlv);
                }
            }
        }
        return null;
    }

    @Test
    public void tabsShowEachLanguageMostPopularFirstAndOpenTheReader() throws Exception {
        MainActivity activity = TestSupport.startApp().get();
        TestSupport.tab(activity, 2);
        TestSupport.idleUntil(() -> TestSupport.titles(shownList(activity)).size() > 2);
        assertEquals(Arrays.asList("恐龙去哪了", "小熊过河", "月亮船"), TestSupport.titles(shownList(activity)).subList(0, 3));

        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        TestSupport.idleUntil(() -> TestSupport.titles(shownList(activity)).size() == 4);
        assertEquals(Arrays.asList("The Little Red Bus", "Counting Stars", "A Cat in the Rain", "Big Numbers"),
                TestSupport.titles(shownList(activity)));
        Intent reader = TestSupport.click(shownList(activity), 3);
        assertEquals(ReadInfoActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("Big Numbers", reader.getStringExtra("title"));
    }

    /**
     * After a rotation, and after the page gets a new view (as on return from the back stack), there
     * are still four pages, one list of each language on this one, and each book once.
     */
    @Test
    public void newViewsKeepOneListOfEachLanguageWithEachBookOnce() throws Exception {
        ActivityController<MainActivity> controller = TestSupport.startApp();
        controller.recreate();
        MainActivity activity = controller.get();
        TestSupport.tab(activity, 2);
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment page = manager.getFragments().get(2);
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.main_frame)).getChildCount());
        assertEquals(2, ((ViewGroup) page.getView().findViewById(R.id.frag)).getChildCount());
        manager.beginTransaction().detach(page).commitNow();
        manager.beginTransaction().attach(page).commitNow();
        TestSupport.idleUntil(() -> false, 1000);
        assertEquals(2, ((ViewGroup) page.getView().findViewById(R.id.frag)).getChildCount());
        assertEquals(7, shownList(activity).getAdapter().getItemCount());
    }
}
