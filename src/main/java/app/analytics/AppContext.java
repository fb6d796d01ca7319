package app.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.startup.AppState;

// Application context and one main-looper Handler for the analytics code.
public class AppContext {

    private static Context context;
    private static Handler handler;

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context != null ? context : AppState.getApplication();
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static Handler mainHandler() {
        return getHandler();
    }

    public static Handler getMainHandler() {
        return getHandler();
    }
}
