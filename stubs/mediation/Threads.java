// Stand-in for an unnamed mediation SDK's worker threads, under the renamed name the fragments import: runs work off
// the calling thread.
package mediation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Threads {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
