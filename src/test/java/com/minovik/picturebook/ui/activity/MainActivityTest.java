package com.minovik.picturebook.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.minovik.picturebook.ApiStandIn;
import com.minovik.picturebook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
    }

    @Test
    public void startShowsHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView chinese = activity.findViewById(R.id.chinese_rlv);
        ApiStandIn.idleUntil(() -> chinese.getAdapter().getItemCount() > 0);
        assertEquals(4, chinese.getAdapter().getItemCount());
    }
}
