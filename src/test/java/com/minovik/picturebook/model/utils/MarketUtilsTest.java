package com.minovik.picturebook.model.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {

    @Test
    public void hasNewVersionOnlyWhenTheServersIsNewer() {
        assertTrue(MarketUtils.hasNewVersion("1.0", "1.1.0"));
        assertTrue(MarketUtils.hasNewVersion("1.9", "2"));
        assertFalse(MarketUtils.hasNewVersion("1.10", "1.9"));
        assertFalse(MarketUtils.hasNewVersion("1.1.0", "1.1.0"));
        assertFalse(MarketUtils.hasNewVersion("1.1.0", "1.1"));
    }

    @Test
    public void hasNewVersionRefusesWhatIsNoVersion() {
        assertFalse(MarketUtils.hasNewVersion("1.0", "1.x"));
        assertFalse(MarketUtils.hasNewVersion(null, "2.0"));
        assertFalse(MarketUtils.hasNewVersion("1.0", null));
        assertFalse(MarketUtils.hasNewVersion("", "2.0"));
    }
}
