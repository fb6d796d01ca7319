/*
 * Static logger for billing code. log, logDebug and debug all go through ConfigHolder.debug, and
 * info writes at info level behind the same switch, so nothing is printed while ConfigHolder.debug
 * is false.
 */
package billing;

import app.analytics.Logger;

/** Billing log, written when ConfigHolder's switch is on. */
class BillingLog {

    static void log(String tag, String msg) {
        ConfigHolder.debug(tag, msg);
    }

    static void logDebug(String tag, String msg) {
        ConfigHolder.debug(tag, msg);
    }

    static void debug(String tag, String msg) {
        ConfigHolder.debug(tag, msg);
    }

    static void info(String tag, String msg) {
        if (ConfigHolder.debug) {
            Logger.info(tag, msg);
        }
    }
}
