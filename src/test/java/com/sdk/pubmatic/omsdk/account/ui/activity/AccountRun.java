/*
 * Helpers shared by the account screen tests. connect opens the session through AnalyticsRun on
 * the Robolectric application and returns the server. until polls a condition while idling the
 * main looper, so that replies from other threads get handled.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.analytics.AnalyticsRun;
import server.GameServer;

/** What the account screen tests share: the session to the stand-in server, and waiting for its answers. */
class AccountRun {

    static GameServer connect() throws Exception {
        return AnalyticsRun.connect(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (server answers come from the socket's thread). */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Makes at most 300 passes of 10 ms, about three seconds. The final check is returned for
        // the caller to assert, so a timeout gives false rather than throwing.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
