/*
 * Gives a SimpleSafeRunnable an error hook that accepts the thrown error and does nothing with it.
 */
package ads.safe;

import androidx.annotation.NonNull;

import io.bidmachine.utils.SimpleSafeRunnable;

public final class SafeRunnableErrors {

      public static void handleError(SimpleSafeRunnable runnable, @NonNull Throwable error) throws Throwable {
       // no-op
    }
}
