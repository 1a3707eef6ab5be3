/*
 * Checks MarketUtils. hasNewVersion, given the installed version first and the server's second, is
 * true only when the server's version is greater when compared part by part as numbers. A trailing
 * zero part counts as equal, and a null, empty or non-numeric version gives false. getUniqueID
 * must change when the device's ANDROID_ID changes.
 */
package com.minovik.picturebook.model.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {

    @Test
    public void hasNewVersionOnlyWhenTheServersIsNewer() {
        assertTrue(MarketUtils.hasNewVersion("1.0", "1.1.0"));
        assertTrue(MarketUtils.hasNewVersion("1.9", "2"));
        // Compared as numbers, 10 is greater than 9, even though "1.10" sorts before "1.9" as
        // text.
        assertFalse(MarketUtils.hasNewVersion("1.10", "1.9"));
        assertFalse(MarketUtils.hasNewVersion("1.1.0", "1.1.0"));
        // The extra zero part does not make the installed 1.1.0 older than the server's 1.1.
        assertFalse(MarketUtils.hasNewVersion("1.1.0", "1.1"));
    }

    @Test
    public void hasNewVersionRefusesWhatIsNoVersion() {
        assertFalse(MarketUtils.hasNewVersion("1.0", "1.x"));
        assertFalse(MarketUtils.hasNewVersion(null, "2.0"));
        assertFalse(MarketUtils.hasNewVersion("1.0", null));
        assertFalse(MarketUtils.hasNewVersion("", "2.0"));
    }

    /** The app has no phone state permission, so the android id tells two devices apart. */
    @Test
    public void uniqueIdDiffersBetweenDevices() {
        Context app = RuntimeEnvironment.getApplication();
        // Writes the setting into Robolectric's secure settings, so the next getUniqueID call sees
        // the new value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c1d");
        String first = MarketUtils.getUniqueID(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "7b04e6a2");
        assertNotEquals(first, MarketUtils.getUniqueID(app));
    }
}
