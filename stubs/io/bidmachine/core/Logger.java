// Stand-in for the BidMachine SDK's Logger (io.bidmachine.core): writes a warning to the Android log.
package io.bidmachine.core;

import android.util.Log;

public final class Logger {
    public static void w(Throwable throwable) {
        Log.w("BidMachine", throwable);
    }
}
