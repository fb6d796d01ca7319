package bootstrap;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import activity.ActivityStack;

import app.constants.SessionManager;
import app.startup.AppState;
import app.startup.ConfigKeys;

import config.remote.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.tellalia.ha.app.PubmaticApplication;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manifest's Application starts the chain; the first activity brings the app to the foreground, which opens the session to the server. */
    @Test
    public void applicationStartsTheChainAndForegroundOpensTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PubmaticApplication);
        assertSame(app, AppState.getApplication());
        SdkBootstrap.getInstance().init(app); // again: nothing is registered twice

        GameServer server = GameServer.start();
        ConfigKeys.defaultKeys = new String[]{server.url()};
        RemoteConfig.getInstance().refreshConfig();
        ActivityStack.getInstance().finishAllActivities(); // none left open by an earlier test
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 300 && !SessionManager.getInstance().isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertSame(first, ActivityStack.getInstance().getTopActivity());
        assertTrue(ActivityStack.getInstance().hasSingleActivity());
        assertTrue(SessionManager.getInstance().isDone());
        assertTrue(server.openSessions() > 0);
    }
}
