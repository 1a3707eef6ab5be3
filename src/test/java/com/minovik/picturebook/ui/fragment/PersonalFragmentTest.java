package com.minovik.picturebook.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minovik.picturebook.R;
import com.minovik.picturebook.TestSupport;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.entity.CollectBean;
import com.minovik.picturebook.model.utils.DbHelper;
import com.minovik.picturebook.model.utils.RecordDbHelper;
import com.minovik.picturebook.ui.activity.CollectActivity;
import com.minovik.picturebook.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private MainActivity activity;

    @Before
    public void openPage() throws Exception {
        activity = TestSupport.startApp().get();
        TestSupport.logIn("13700001111");
        TestSupport.tab(activity, 3);
    }

    @Test
    public void headLogsOut() {
        assertEquals("用户", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        TestSupport.tap(activity.findViewById(R.id.head));
        assertFalse(MyApplication.isLogin());
        assertEquals("点击头像登录", ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void collectAndRecordListTheirBooksOpenOnTapAndDeleteOnLongPress() {
        TestSupport.clearBooks();
        DbHelper.getDbHelper().insert(new CollectBean(null, "月亮船", "img", "url", "des"));
        RecordDbHelper.getDbHelper().insert(new CollectBean(null, "Big Numbers", "img", "url", "des"));
        int[] buttons = {R.id.collect, R.id.record};
        String[] titles = {"月亮船", "Big Numbers"};
        for (int i = 0; i < 2; i++) {
            TestSupport.tap(activity.findViewById(buttons[i]));
            CollectActivity list = Robolectric.buildActivity(CollectActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            ListView books = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(titles[i], books.getAdapter().getItem(0));
            books.performItemClick(null, 0, 0);
            assertEquals(titles[i], shadowOf(list).getNextStartedActivity().getStringExtra("title"));
            books.getOnItemLongClickListener().onItemLongClick(books, null, 0, 0);
            assertTrue(books.getAdapter().isEmpty());
        }
        assertTrue(DbHelper.getDbHelper().queryAll().isEmpty() && RecordDbHelper.getDbHelper().queryAll().isEmpty());
    }

    @Test
    public void feedbackReachesTheServerAndEmptyIsRefused() throws Exception {
        TestSupport.tap(activity.findViewById(R.id.about));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本 1.0", shadowOf(about).getMessage().toString());
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        TestSupport.tap(activity.findViewById(R.id.about));
        about = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(about).getView()).setText("故事很好听");
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.console().contains("feedback 13700001111 故事很好听"));
    }

    @Test
    public void shareOffersALineAboutTheApp() {
        TestSupport.tap(activity.findViewById(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("绘本"));
    }
}
