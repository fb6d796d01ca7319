/*
 * Hands the throwable to the SDK logger at warning level; the runnable argument is ignored and
 * nothing is rethrown.
 */
package app.logging;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import io.bidmachine.core.Logger;
import io.bidmachine.internal.utils.LogSafeRunnable;

public final class RunnableErrorLogger {

    @CallSuper
    public static void logError(LogSafeRunnable logSafeRunnable, @NonNull Throwable th) throws Throwable {
        Logger.w(th);
    }
}
