/*
 * Checks MainActivity against the local server. The home lists show the server's books in order
 * and the banner has three children. Each bottom tab shows only its own page. An update dialog
 * appears and its accept button opens the market page, while an installed version of 1.1.0 gets no
 * offer.
 */
package com.minovik.picturebook.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.minovik.picturebook.R;
import com.minovik.picturebook.TestSupport;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeWithTheServersBannerAndSections() throws Exception {
        MainActivity activity = TestSupport.startApp().get();
        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(3, banner.getChildCount());
        assertEquals(Arrays.asList("小熊过河", "月亮船", "小兔找妈妈", "一起去种树"),
                TestSupport.titles(activity.findViewById(R.id.chinese_rlv)));
        assertEquals(Arrays.asList("The Little Red Bus", "Counting Stars", "A Cat in the Rain"),
                TestSupport.titles(activity.findViewById(R.id.english_rlv)));
        assertEquals(Arrays.asList("恐龙去哪了", "会说话的颜色", "Big Numbers", "小小音乐家"),
                TestSupport.titles(activity.findViewById(R.id.genius_rlv)));
    }

    @Test
    public void tabsShowOnePageEach() throws Exception {
        MainActivity activity = TestSupport.startApp().get();
        // One view known to sit on each page, in tab order: banner on 首页, rlv_class on 分类, tab on
        // 热门 and head on 我的.
        int[] pageViews = {R.id.banner, R.id.rlv_class, R.id.tab, R.id.head};
        // Walking from tab 3 down to 0 ends on the start page, so the home page is also checked
        // after being hidden and shown again.
        for (int page = 3; page >= 0; page--) {
            TestSupport.tab(activity, page);
            for (int i = 0; i < pageViews.length; i++) {
                // isShown is true only when the view and all its ancestors are visible, so only
                // the current page's view may pass.
                assertEquals(i == page, activity.findViewById(pageViews[i]).isShown());
            }
        }
    }

    @Test
    public void newerVersionIsOfferedAndAcceptingGoesToMarket() throws Exception {
        MainActivity activity = TestSupport.startApp().get();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the looper lets the click's handling finish before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.minovik.picturebook", market.getDataString());
    }

    @Test
    public void noOfferWhenTheAppIsNotOlder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed versionName set to 1.1.0 before start, the update check finds nothing
        // newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        TestSupport.startApp();
        // The wait runs the full 2 seconds unless a dialog appears, so the null check proves none
        // appeared in that time.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
