/*
 * Holds the static switch that gates billing logs: setDebug sets it, and debug writes through
 * Logger.debug only while it is on.
 */
package billing;

import app.analytics.Logger;

/** The billing log switch (on in debuggable builds). */
class ConfigHolder {

    static boolean debug;

    static void setDebug(boolean on) {
        debug = on;
    }

    static void debug(String tag, String msg) {
        if (debug) {
            Logger.debug(tag, msg);
        }
    }
}
