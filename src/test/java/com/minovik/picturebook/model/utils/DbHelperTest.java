/*
 * Checks the collection and play-record databases: inserting the same title twice keeps one row,
 * delete removes the given row, and the two helpers keep separate rows. clearBooks runs before
 * each test because both databases keep their rows between tests.
 */
package com.minovik.picturebook.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minovik.picturebook.TestSupport;
import com.minovik.picturebook.model.entity.CollectBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Before
    public void clear() {
        TestSupport.clearBooks();
    }

    private static CollectBean book(String title) {
        // Each call builds a new entity with a null id, as ReadInfoActivity does, so duplicates
        // are caught by title and not by id.
        return new CollectBean(null, title, "img", "url", "des");
    }

    @Test
    public void collectionKeepsATitleOnceAndDeletes() {
        DbHelper.getDbHelper().insert(book("月亮船"));
        DbHelper.getDbHelper().insert(book("月亮船"));
        DbHelper.getDbHelper().insert(book("小熊过河"));
        assertEquals(2, DbHelper.getDbHelper().queryAll().size());
        // The first row returned is 月亮船, the earlier insert, so after deleting it the remaining
        // row must be 小熊过河.
        DbHelper.getDbHelper().delete(DbHelper.getDbHelper().queryAll().get(0));
        assertEquals("小熊过河", DbHelper.getDbHelper().queryAll().get(0).getTitle());
        assertEquals(1, DbHelper.getDbHelper().queryAll().size());
    }

    @Test
    public void recordKeepsATitleOnceApartFromTheCollection() {
        RecordDbHelper.getDbHelper().insert(book("月亮船"));
        RecordDbHelper.getDbHelper().insert(book("月亮船"));
        assertEquals(1, RecordDbHelper.getDbHelper().queryAll().size());
        // The inserts into the record left the collection empty.
        assertTrue(DbHelper.getDbHelper().queryAll().isEmpty());
        RecordDbHelper.getDbHelper().delete(RecordDbHelper.getDbHelper().queryAll().get(0));
        assertTrue(RecordDbHelper.getDbHelper().queryAll().isEmpty());
    }
}
