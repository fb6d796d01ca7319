/*
 * Shares one Handler bound to the main looper, so anything posted to it runs on the UI thread.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

// The one main-looper Handler, as a field and as a method.
public class MainThread {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler handler() {
        return handler;
    }
}
