package com.minovik.picturebook.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.minovik.picturebook.R;
import com.minovik.picturebook.TestSupport;
import com.minovik.picturebook.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassiFicationFragmentTest {
    private MainActivity activity;
    private RecyclerView books;

    @Before
    public void openPage() throws Exception {
        activity = TestSupport.startApp().get();
        TestSupport.tab(activity, 1);
        books = activity.findViewById(R.id.rlv);
        RecyclerView ages = activity.findViewById(R.id.rlv_age);
        TestSupport.idleUntil(() -> ages.getChildCount() == 3 && books.getChildCount() == 11);
    }

    private void showsBooks(List<String> titles) throws InterruptedException {
        TestSupport.idleUntil(() -> TestSupport.titles(books).equals(titles));
        assertEquals(titles, TestSupport.titles(books));
    }

    @Test
    public void chipsAndLanguagesFilterTheBooks() throws Exception {
        // Chips come from the Chinese list, most popular first: subjects 科普 童话 情商 艺术, ages 6-9岁 3-6岁 0-3岁.
        TestSupport.click(activity.findViewById(R.id.rlv_class), 3);
        showsBooks(Arrays.asList("会说话的颜色", "小小音乐家"));
        TestSupport.click(activity.findViewById(R.id.rlv_age), 2);
        showsBooks(Arrays.asList("月亮船", "Counting Stars", "小小音乐家"));
        // The home page has an R.id.english too.
        TestSupport.tap(activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.english));
        showsBooks(Arrays.asList("The Little Red Bus", "Counting Stars", "A Cat in the Rain", "Big Numbers"));
    }

    @Test
    public void searchShowsTheTitlesFoundAndOpensTheOneTapped() throws Exception {
        TestSupport.tap(activity.findViewById(R.id.img_search));
        ((EditText) activity.findViewById(R.id.et_search)).setText("小");
        RecyclerView found = activity.findViewById(R.id.search_rlv);
        List<String> titles = Arrays.asList("小熊过河", "小兔找妈妈", "小小音乐家");
        TestSupport.idleUntil(() -> TestSupport.titles(found).equals(titles));
        assertEquals(titles, TestSupport.titles(found));

        TestSupport.logIn("13800000002");
        assertEquals("小小音乐家", TestSupport.click(found, 2).getStringExtra("title"));
        activity.findViewById(R.id.cancle).performClick();
        assertTrue(books.isShown());
        assertTrue(!found.isShown() && !activity.findViewById(R.id.et_search).isShown());
    }

    /** Error answers to the filter and to the search leave the books and results as they were. */
    @Test
    public void errorAnswersChangeNothing() throws Exception {
        TestSupport.tap(activity.findViewById(R.id.img_search));
        try (AutoCloseable server = TestSupport.plainHttpFails()) {
            TestSupport.click(activity.findViewById(R.id.rlv_class), 3);
            ((EditText) activity.findViewById(R.id.et_search)).setText("小");
            TestSupport.idleUntil(() -> false, 1000);
        }
        assertEquals(11, books.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.search_rlv)).getAdapter().getItemCount());
    }
}
