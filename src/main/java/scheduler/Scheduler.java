/*
 * One eagerly created CoreService named "Scheduler", and the private constructor keeps it the only
 * instance.
 */
package scheduler;

import core.CoreService;

// Started once per process, as core.CoreService.
public class Scheduler extends CoreService {

    private static final Scheduler instance = new Scheduler();

    private Scheduler() {
        super("Scheduler");
    }

    public static Scheduler getInstance() {
        return instance;
    }
}
