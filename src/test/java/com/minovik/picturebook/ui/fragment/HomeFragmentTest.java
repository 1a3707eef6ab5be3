package com.minovik.picturebook.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.minovik.picturebook.R;
import com.minovik.picturebook.TestSupport;
import com.minovik.picturebook.ui.activity.LoginActivity;
import com.minovik.picturebook.ui.activity.MainActivity;
import com.minovik.picturebook.ui.activity.ReadInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
