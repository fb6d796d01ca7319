/*
 * Builds the launcher activity for the game tests. It makes a freshly started GameServer the only
 * default config key and refreshes remote config. It sets analytics up again if an earlier test
 * left it disabled, and closes leftover activities. Then it creates and starts CocosGameActivity
 * from the package's launch intent and waits for SessionManager to report the session done.
 * Callers get the controller back started but not resumed, so each test chooses when resume runs.
 */
package app.cocos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import activity.ActivityStack;

import app.ads2.AnalyticsTracker;
import app.analytics.Analytics;
import app.analytics.AnalyticsRun;
import app.constants.SessionManager;
import app.startup.AdEventListener;
import app.startup.ConfigKeys;

import config.remote.RemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.GameServer;

/** What the game tests share: the launcher activity of the manifest, created and started against the stand-in server. */
public class GameRun {

    public static ActivityController<CocosGameActivity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigKeys.defaultKeys = new String[]{GameServer.start().url()};
        RemoteConfig.getInstance().refreshConfig();
        if (!Analytics.isEnabled()) { // an earlier test reset it: set it up as the app's start does
            AnalyticsRun.reset();
            AnalyticsTracker.getInstance().initialize(app, new AdEventListener());
        }
        ActivityStack.getInstance().finishAllActivities(); // none left open by an earlier test
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<CocosGameActivity> game = Robolectric.buildActivity(CocosGameActivity.class, launch).create().start();
        // Polls up to 300 times, 10 ms apart (about 3 s), idling the main looper each round so
        // callbacks posted there run. It returns even if the session never finishes, which leaves
        // the caller's asserts to fail.
        for (int i = 0; i < 300 && !SessionManager.getInstance().isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle(); // what the start posted has run (e.g. the ads' preloads)
        return game;
    }
}
