/*
 * Runs a SafeRunnable's onRun and passes any Throwable it raises to the runnable's own onThrows.
 */
package ads.safe;

import androidx.annotation.CallSuper;

import io.bidmachine.utils.SafeRunnable;

public final class SafeRunner {
    @CallSuper
    public static void runSafely(SafeRunnable runnable) {
        try {
            runnable.onRun();
        } catch (Throwable throwable) {
            // Anything onThrows throws is swallowed, so runSafely itself never throws.
            try {
                runnable.onThrows(throwable);
            } catch (Throwable error) {
                // Ignore
            }
        }
    }
}
