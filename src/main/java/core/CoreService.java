package core;

import app.analytics.Logger2;

public class CoreService {

    private static final CoreService instance = new CoreService();

    private boolean started = false;

    private CoreService() {
    }

    public static CoreService getInstance() {
        return instance;
    }

    // Started once per process; later calls are ignored.
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Logger2.log("CoreService", "started");
    }
}
