/*
 * Checks DeviceUtils' typed preference methods and file helpers against the application context. A
 * float written with one method reads back through another. A long under a key reads back from the
 * long getter, but as the caller's default when asked for as a boolean or a string. A file written
 * with writeFileContents reads back through readStringPreference, and a name never written reads
 * as empty.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void typedPreferencesShareOneFileAndFilesReadBack() {
        Context app = RuntimeEnvironment.getApplication();
        // RevenueTracker's short names and the trackers' long names reach the same value
        DeviceUtils.putFloat(app, "total", 2.5f);
        // The last argument is the tolerance, and 0 demands exact equality.
        assertEquals(2.5f, DeviceUtils.getFloatPreference(app, "total", 0f), 0f);
        // hidden keys are all "", so one key serves several types: a value of another type reads as the default
        DeviceUtils.putLongPreference(app, "shared", 7L);
        assertEquals(Boolean.TRUE, DeviceUtils.getBooleanPreference(app, "shared", Boolean.TRUE));
        assertEquals("d", DeviceUtils.getStringPreference(app, "shared", "d"));
        // Only the getter matching the stored type returns the stored 7.
        assertEquals(7L, DeviceUtils.getLong(app, "shared", 0L));
        // what PurchaseManager/ConfigManager write as a file they read back
        assertEquals("", DeviceUtils.getStoredString(app, "ids"));
        DeviceUtils.writeFileContents(app, "ids", "a,b");
        assertEquals("a,b", DeviceUtils.readStringPreference(app, "ids"));
    }
}
