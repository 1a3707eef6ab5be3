/*
 * Opens the first Chinese book of the home page in ReadInfoActivity, using the intent that tapping
 * its row starts, logged in and with an empty collection and record. The tests check that the
 * screen shows that book and records it once, that collecting twice keeps one row, and that
 * pausing adds the seconds played to the stored duration.
 */
package com.minovik.picturebook.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.minovik.picturebook.R;
import com.minovik.picturebook.TestSupport;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.utils.DbHelper;
import com.minovik.picturebook.model.utils.RecordDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReadInfoActivityTest {
    private ActivityController<ReadInfoActivity> reader;

    /** Opens the first Chinese book of the home page, logged in, with empty collection and record. */
    @Before
    public void openBook() throws Exception {
        TestSupport.clearBooks();
        MainActivity main = TestSupport.startApp().get();
        TestSupport.logIn("13600002222");
        // setup() runs create, start and resume, so the record insert and playStart have both
        // happened before each test.
        reader = Robolectric.buildActivity(ReadInfoActivity.class,
                TestSupport.click(main.findViewById(R.id.chinese_rlv), 0)).setup();
    }

    @Test
    public void showsTheBookAndRecordsIt() {
        assertEquals("小熊过河", ((TextView) reader.get().findViewById(R.id.title)).getText().toString());
        assertEquals("小熊想去河对岸找朋友，一路上得到了大家的帮助。",
                ((TextView) reader.get().findViewById(R.id.des)).getText().toString());
        assertEquals("小熊过河", RecordDbHelper.getDbHelper().queryAll().get(0).getTitle());
        assertEquals(1, RecordDbHelper.getDbHelper().queryAll().size());
    }

    @Test
    public void collectKeepsTheBookOnce() {
        reader.get().findViewById(R.id.collect).performClick();
        // The second tap checks that inserting the same title again adds no row.
        reader.get().findViewById(R.id.collect).performClick();
        assertEquals(1, DbHelper.getDbHelper().queryAll().size());
        assertEquals("小熊过河", DbHelper.getDbHelper().queryAll().get(0).getTitle());
    }

    @Test
    public void leavingAddsTheTimePlayed() {
        CacheDiskStaticUtils.put("playDurion", "60");
        // Advancing Robolectric's clock by 150 seconds puts elapsedRealtime in onPause 150 seconds
        // past playStart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(150));
        reader.pause();
        // The stored "60" plus the 150 seconds played gives "210".
        assertEquals("210", MyApplication.getPlayDurion());
    }
}
