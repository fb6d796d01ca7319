/*
 * Base for named one-shot services: an instance logs its name once, on the first start call.
 */
package core;

import app.analytics.Logger;

public class CoreService {

    private static final CoreService instance = new CoreService("CoreService");

    private final String name;
    /**
     * Held per instance and read under its lock, so each subclass's singleton has its own flag.
     */
    private boolean started = false;

    protected CoreService(String name) {
        this.name = name;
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
        Logger.log(name, "started");
    }
}
