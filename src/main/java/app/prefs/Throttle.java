package app.prefs;

import app.analytics.Analytics;

import util.StringDecoder;

public class Throttle {
    private static final Throttle instance = new Throttle();

    public static Throttle getInstance() {
        return instance;
    }
    //number of calls; the events are sent only on the first one
    private long count = 0;

    public void incrementAndNotify() {
        count++;
        if (count == 1) {
            AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
            Analytics.trackPermissions(StringDecoder.decode("", ""), false, true, false);
        }
    }

    private Throttle() {
    }
}
