package com.minovik.picturebook.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.minovik.picturebook.R;
import com.minovik.picturebook.TestSupport;
import com.minovik.picturebook.ui.activity.MainActivity;
import com.minovik.picturebook.ui.activity.ReadInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PopularityFragmentTest {

    private static RecyclerView shownList(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EnglishFragment && fragment.isVisible()) {
                return fragment.getView().findViewById(R.id.rlv);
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
}
