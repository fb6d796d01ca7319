/*
 * Turns a false condition into a thrown bq_2 that wraps a lazily built error.
 */
package peldero;

import com.ironsource.bq_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.rt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

public final class ErrorChecks {

    public static void requireOrThrow(rt instance, boolean condition, @NotNull Function0<?> lazyError) {

        if (!condition) {
            // lazyError runs only when the check fails, and its result must be an IronSourceError
            // or the cast throws ClassCastException.
            final IronSourceError error = (IronSourceError) lazyError.invoke();
            throw new bq_2(error);
        }
    }
}
