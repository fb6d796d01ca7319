package debug;

import app.analytics.Logger2;

public class DebugMonitor {

    private static final DebugMonitor instance = new DebugMonitor();

    private boolean started = false;

    private DebugMonitor() {
    }

    public static DebugMonitor getInstance() {
        return instance;
    }

    // Started once per process; later calls are ignored.
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Logger2.log("DebugMonitor", "started");
    }
}
