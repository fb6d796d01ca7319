/*
 * Boots the whole app under Robolectric against a local GameServer and prints a report instead of
 * asserting. The test points the config keys at the server and refreshes remote config before
 * launching, so the session opens there. It then finds the launcher activity from the package's
 * launch intent, drives it to resumed, and polls up to about three seconds for SessionManager to
 * finish. The report walks the visible view tree of the window and of each showing dialog, and
 * ends with what the Cocos bridge collected.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.constants.SessionManager;
import app.startup.ConfigKeys;

import com.cocos.lib.CocosJavascriptJavaBridge;

import config.remote.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

/**
 * The app's start with Robolectric as its host: the manifest's Application (created by Robolectric) has run its
 * start; the stand-in game server takes the place of the app's server; the launcher activity is brought to
 * resumed, and what it shows and what the JS bridge sent to the engine are printed.
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer server = GameServer.start();
        // Set before refreshConfig and the launch, so everything they start is aimed at this
        // server.
        ConfigKeys.defaultKeys = new String[]{server.url()};
        RemoteConfig.getInstance().refreshConfig();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the manifest's launcher activity, and a package without one
        // leaves launch null and throws here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get(); // created, started, resumed
        // At most 300 rounds of a 10 ms sleep plus running the queued main-looper tasks, so it
        // waits up to about 3 seconds. Robolectric's paused looper runs posted work only when
        // idled.
        for (int i = 0; i < 300 && !SessionManager.getInstance().isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        StringBuilder out = new StringBuilder("\n=== " + app.getClass().getName() + " started; launcher "
                + activity.getClass().getName() + " resumed\n");
        out.append("session to the stand-in server ").append(server.url()).append(": ")
                .append(SessionManager.getInstance().isDone() ? "up" : "state " + SessionManager.getInstance().getState()).append('\n');
        out.append("screen:\n");
        print(activity.getWindow().getDecorView(), "  ", out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("dialog:\n");
                print(dialog.getWindow().getDecorView(), "  ", out);
            }
        }
        out.append("bridge sent to the engine: ").append(CocosJavascriptJavaBridge.SCRIPTS).append('\n');
        System.out.println(out);
    }

    /**
     * Prints visible views only, one per line, indented two more spaces per depth level, and an
     * invisible or gone group hides its whole subtree. TextViews, buttons included, add their text
     * in quotes, e.g. Button "Play".
     */
    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
