// Stand-in for the default run of the BidMachine SDK's internal task interface (io.bidmachine.rendering.internal.j_2),
// under the renamed name the fragments import: a failure of onRun goes to onThrows.
package guard;

import io.bidmachine.rendering.internal.j_2;

public final class RunnableGuard {
    public static void run(j_2 task) {
        try {
            task.onRun();
        } catch (Throwable throwable) {
            task.onThrows(throwable);
        }
    }
}
