package com.minovik.picturebook.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.minovik.picturebook.R;
import com.minovik.picturebook.TestSupport;
import com.minovik.picturebook.ui.activity.LoginActivity;
import com.minovik.picturebook.ui.activity.MainActivity;
import com.minovik.picturebook.ui.activity.ReadInfoActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void tapAsksForLoginOrOpensTheBook() throws Exception {
        MainActivity activity = TestSupport.startApp().get();
        RecyclerView english = activity.findViewById(R.id.english_rlv);
        Intent login = TestSupport.click(english, 1);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        TestSupport.logIn("13800000001");
        Intent reader = TestSupport.click(english, 1);
        assertEquals(ReadInfoActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("Counting Stars", reader.getStringExtra("title"));
        assertEquals("Count the stars from one to ten before bedtime.", reader.getStringExtra("des"));
        assertEquals("http://api.picturebook.example/video/6.mp4", reader.getStringExtra("url"));
        assertEquals("http://api.picturebook.example/img/cover/6.png", reader.getStringExtra("img"));
        assertEquals("恐龙去哪了", TestSupport.click(activity.findViewById(R.id.genius_rlv), 0).getStringExtra("title"));
    }

    /** The banner's answer may come after the view has gone, and comes again for each new view. */
    @Test
    public void bannerHasEachPhotoOnceWhateverTheViewsItsAnswersFind() throws Exception {
        TestSupport.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        manager.executePendingTransactions();
        Fragment home = manager.getFragments().get(0);
        // start() gives the page its view and then runs this, before the banner's answer can come.
        manager.beginTransaction().detach(home).commit();
        controller.start().resume().visible();
        TestSupport.idleUntil(() -> false, 1000);
        for (int view = 0; view < 2; view++) {
            manager.beginTransaction().detach(home).attach(home).commitNow();
            Banner banner = home.getView().findViewById(R.id.banner);
            TestSupport.idleUntil(() -> banner.getChildCount() > 3, 1000);
            assertEquals(3, banner.getChildCount());
        }
    }
}
