package scheduler;

import app.analytics.Logger2;

public class Scheduler {

    private static final Scheduler instance = new Scheduler();

    private boolean started = false;

    private Scheduler() {
    }

    public static Scheduler getInstance() {
        return instance;
    }

    // Started once per process; later calls are ignored.
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Logger2.log("Scheduler", "started");
    }
}
