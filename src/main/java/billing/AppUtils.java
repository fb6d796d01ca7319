/*
 * Static billing helpers: the debuggable check comes from PrefsHelper, and convertValue returns
 * its amount unchanged, so convertValue(any currency, 4.99) gives 4.99.
 */
package billing;

import android.content.Context;

import app.prefs.PrefsHelper;

public class AppUtils {

    public static boolean isDebuggable(Context context) {
        return PrefsHelper.isDebuggable(context);
    }

    /** The app holds no exchange rates: an amount stays in its own currency. */
    public static double convertValue(String currency, double amount) {
        return amount;
    }
}
