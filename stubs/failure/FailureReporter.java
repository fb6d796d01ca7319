// Stand-in for the default onThrows of the BidMachine SDK's internal task interface
// (io.bidmachine.rendering.internal.j_2), under the renamed name the fragments import: logs the failure.
package failure;

import io.bidmachine.core.Logger;
import io.bidmachine.rendering.internal.j_2;

public final class FailureReporter {
    public static void onThrows(j_2 task, Throwable throwable) {
        Logger.w(throwable);
    }
}
