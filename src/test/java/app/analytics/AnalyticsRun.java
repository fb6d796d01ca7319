/*
 * Gives the analytics and billing tests a session to a fresh GameServer, a way back to Analytics'
 * first-start state, and helpers to gather what the server received. connect comes first, since it
 * sets the config keys and waits for SessionManager. reset then nulls Analytics' static trackers
 * and listeners, clears the SessionTracker flags and the remote-config key, so a later initialize
 * starts over.
 */
package app.analytics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Field;

import app.constants.SessionManager;
import app.startup.AppState;
import app.startup.ConfigKeys;
import config.remote.RemoteConfig;
import server.GameServer;
import session.SessionTracker;

/** What the analytics tests share: the app's session to the stand-in server, and a fresh start of Analytics. */
public class AnalyticsRun {

    /** The app's session up to the stand-in server, as SdkBootstrap/SdkInitializer bring it up. */
    public static GameServer connect(Application app) throws Exception {
        AppState.init(app);
        GameServer server = GameServer.start();
        ConfigKeys.defaultKeys = new String[]{server.url()};
        RemoteConfig.getInstance().refreshConfig();
        // A session already done, e.g. one left over in the same process, is reused rather than
        // started again.
        if (!SessionManager.getInstance().isDone()) {
            SessionManager.getInstance().startSession();
        }
        for (int i = 0; i < 300 && !SessionManager.getInstance().isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Drops the requests from bringing the session up, so the caller sees only what it causes
        // itself.
        server.clear();
        return server;
    }

    /** Analytics as before the app's first start (its state is static; each test's Application is new). */
    public static void reset() throws Exception {
        for (String name : new String[]{"primaryTracker", "secondaryTracker", "sessionListener", "sessionMonitor"}) {
            set(Analytics.class, name, null);
        }
        set(SessionTracker.class, "initialized", false);
        set(SessionTracker.class, "started", false);
        app.analytics.RemoteConfig.setKey(null);
    }

    /** The bodies of what the server receives within the time, joined; on a slow machine it waits (up to 5 times as
     *  long) for a first one, and each one extends the time by half, for what follows it. */
    public static String received(GameServer server, long ms) throws Exception {
        StringBuilder all = new StringBuilder();
        long start = System.currentTimeMillis();
        long end = start + ms;
        // The loop stops at start + 5·ms at the latest. Before end it keeps going, and past end
        // only while nothing has arrived yet. Each request pushes end to at least now + ms/2. E.g.
        // with ms=400 and nothing received it gives up at 2000 ms, and a request at 300 ms moves
        // end to 500 ms.
        for (long now = start; now < start + 5 * ms && (now < end || all.length() == 0); now = System.currentTimeMillis()) {
            shadowOf(Looper.getMainLooper()).idle();
            GameServer.Request r = server.takeRequest(20);
            if (r != null) {
                all.append(r.body).append('\n');
                end = Math.max(end, System.currentTimeMillis() + ms / 2);
            }
        }
        return all.toString();
    }

    /** How often the part stands in the text. */
    public static int count(String text, String part) {
        // The limit -1 keeps trailing empty pieces, so counting "," in "a,b," gives 2, and quoting
        // makes part match literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** Sets a field of a class (static) or of an object. */
    public static void set(Object owner, String name, Object value) throws Exception {
        // A Class owner means a static field of that class, and getDeclaredField finds only fields
        // declared on that class itself, not inherited ones.
        boolean isStatic = owner instanceof Class;
        Field f = (isStatic ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        f.set(isStatic ? null : owner, value);
    }
}
