/*
 * Keeps process-wide static references to the application context and the current activity, which
 * callers set and other classes read. It also holds one handler bound to the main looper, so
 * delayed work such as retries can be posted onto the main thread.
 */
package sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context, the current activity and a main-thread handler.
 */
public class AppContextHolder {
    private static Context appContext;
    private static Activity currentActivity;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Context getAppContext() {
        return appContext;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        AppContextHolder.currentActivity = activity;
    }

    public static void setAppContext(Context app) {
        AppContextHolder.appContext = app;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
