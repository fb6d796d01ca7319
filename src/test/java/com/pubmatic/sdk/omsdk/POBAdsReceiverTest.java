/*
 * Checks that ServiceHub.init registers a POBAdsReceiver on the application, and that a broadcast
 * of that receiver's action arrives as a payload on EventBus channel 4. The subscriber is added
 * before init, so nothing posted from init onward is missed.
 */
package com.pubmatic.sdk.omsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import events.EventBus;

import hub.ServiceHub;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class POBAdsReceiverTest {

    /** The start registers the receiver; a network change broadcast reaches the bus's network channel (4). */
    @Test
    public void networkChangeIsPostedOnTheBus() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> posted = new ArrayList<>();
        EventBus.getInstance().subscribe((id, payload) -> posted.add(payload), 4);
        ServiceHub.getInstance().init(app);
        boolean registered = false;
        // Any registered wrapper holding a POBAdsReceiver sets the flag, and the |= keeps the flag
        // true once one is found.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            registered |= w.broadcastReceiver instanceof POBAdsReceiver;
        }
        assertTrue(registered);

        app.sendBroadcast(new Intent(StringDecoder.decode("", ""))); // the receiver's (hidden) action
        // The broadcast is delivered through the main looper, so it must be idled before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted.size() > 0);
        // Only the last payload is compared, so earlier posts on channel 4 do not affect the
        // result.
        assertEquals(Boolean.TRUE, posted.get(posted.size() - 1)); // Robolectric's network is up
    }
}
