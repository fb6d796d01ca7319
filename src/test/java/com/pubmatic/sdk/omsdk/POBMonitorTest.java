/*
 * Exercises POBMonitor's static entry points as the running game calls them. The first test
 * prepares each source the getters read: ANDROID_ID in secure settings, a config file written
 * through DeviceUtils, and an account with a token in AccountManager. It then checks the returned
 * values, including the defaults for absent keys. The second test launches the game activity and
 * calls the action methods, then checks three outlets: the activities started from the game, the
 * text the local GameServer received, and the events kept in FirebaseAnalytics.EVENTS.
 */
package com.pubmatic.sdk.omsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsRun;
import app.cocos.GameRun;
import app.device.DeviceUtils;
import app.session.AccountManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.pubmatic.omsdk.account.ui.activity.AccountCenterActivity;

import model.Auth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GameServer;
import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class POBMonitorTest {

    /** The game's reads: device id, cached config values, account token, country, installed packages, network. */
    @Test
    public void gameReadsDeviceConfigAndAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameRun.launch();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // the account config as ConfigManager caches it (hidden file name)
        DeviceUtils.writeFileContents(app, StringDecoder.decode("", ""),
                "{\"meta\":{\"v\":1},\"values\":{\"speed\":\"1.5\",\"name\":\"blue\",\"ads\":\"true\",\"vip\":\"1\"}}");
        Auth.Account account = new Auth.Account();
        account.token = new Auth.Token();
        account.token.value = "tok-9";
        AccountManager.getInstance().setAccount(account);

        assertEquals("a1b2", POBMonitor.aip());
        // ave returns the stored value when the key exists and the given default otherwise, so
        // "speed" gives 1.5 and "missing" gives 2. A delta of 0 demands exact equality, which both
        // values meet in float.
        assertEquals(1.5f, POBMonitor.ave("speed", 0f), 0f);
        assertEquals(2f, POBMonitor.ave("missing", 2f), 0f);
        assertEquals("blue", POBMonitor.mwnltg("name", "d"));
        assertTrue(POBMonitor.emg("ads", false));
        assertTrue(POBMonitor.eqtre("ads"));
        assertTrue(POBMonitor.eqtre("vip")); // a numeric flag, 1 = on
        assertEquals("tok-9", POBMonitor.aydhhzqp());
        // No country is set up in this test, so "US" comes from the environment's defaults.
        assertEquals("US", POBMonitor.zkf());
        // The app's own package is always installed under Robolectric, which makes it the positive
        // case; the made-up name is the negative case.
        assertTrue(POBMonitor.fbozmhmr(app.getPackageName()));
        assertFalse(POBMonitor.fbozmhmr("no.such.app"));
        assertTrue(POBMonitor.dnf());
    }

    /** The game's actions: links and store page, the account centre, its events (EventTracker's too) to the server and to Firebase. */
    @Test
    public void gameOpensPagesAndSendsEvents() throws Exception {
        Activity game = GameRun.launch().get();
        GameServer server = GameServer.start();
        // Clearing first means the single read below holds only the traffic of these six calls.
        server.clear();

        POBMonitor.bzct("https://example.com/help");
        POBMonitor.abx("com.example.other");
        POBMonitor.xj();
        POBMonitor.csk("shop", "Shop", true);
        POBMonitor.dek(2, "level_up", "{\"level\":3}");
        POBMonitor.fm("quest_done", "{\"quest\":\"q7\"}");
        String received = AnalyticsRun.received(server, 500);

        List<String> started = new ArrayList<>();
        // Drains the queue of started activities. URL intents are recorded by their data string
        // and explicit ones by class name, so one list holds both kinds.
        for (Intent i; (i = shadowOf(game).getNextStartedActivity()) != null; ) {
            started.add(i.getDataString() != null ? i.getDataString() : i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.containsAll(List.of("https://example.com/help",
                "market://details?id=com.example.other", AccountCenterActivity.class.getName())));
        assertTrue(received, received.contains("Shop"));
        assertTrue(received, received.contains("\"quest\":\"q7\"")); // the name shares the hidden key "" with it
        int level = 0;
        // Scans every recorded event and keeps the level of the last "level_up". For getInt to
        // return 3, the JSON number 3 must have been stored as an int in the Bundle.
        for (Pair<String, Bundle> event : FirebaseAnalytics.EVENTS) {
            level = "level_up".equals(event.first) ? event.second.getInt("level") : level;
        }
        assertEquals(3, level);
    }
}
