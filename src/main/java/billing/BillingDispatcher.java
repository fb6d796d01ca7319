/*
 * Static state shared across billing code: the registered listener, the account id, and one
 * Handler bound to the main thread's Looper.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

public class BillingDispatcher {
    public static BillingListener listener;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String accountId = "";
}
