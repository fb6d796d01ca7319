package billing;

import app.analytics.Logger2;

/** The billing log switch (on in debuggable builds). */
class ConfigHolder {

    static boolean debug;

    static void setDebug(boolean on) {
        debug = on;
    }

    static void debug(String tag, String msg) {
        if (debug) {
            Logger2.debug(tag, msg);
        }
    }
}
