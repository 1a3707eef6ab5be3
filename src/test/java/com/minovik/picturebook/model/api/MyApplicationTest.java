/*
 * Checks MyApplication's stored state under Robolectric. Login info parsed from JSON counts as
 * logged in and is cleared by null, and the play duration reads "0" once its cache entry is
 * removed and then returns whatever was set.
 */
package com.minovik.picturebook.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.google.gson.Gson;
import com.minovik.picturebook.model.entity.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void loginInfoIsKeptAndClearedWithNull() {
        MyApplication.setLoginInfo(new Gson().fromJson("{\"name\":\"用户1234\"}", LoginBean.ResultBean.class));
        assertTrue(MyApplication.isLogin());
        assertEquals("用户1234", MyApplication.getLoginInfo().getName());
        MyApplication.setLoginInfo(null);
        assertFalse(MyApplication.isLogin());
        assertNull(MyApplication.getLoginInfo());
    }

    @Test
    public void playDurationIsZeroUntilSet() {
        // Removes the "playDurion" entry directly from the disk cache, so the check starts from
        // the unset state whatever earlier tests stored there.
        CacheDiskStaticUtils.remove("playDurion");
        assertEquals("0", MyApplication.getPlayDurion());
        MyApplication.setPlayDurion("90");
        assertEquals("90", MyApplication.getPlayDurion());
    }
}
