/*
 * Holds one static handler hook whose empty body ignores both arguments.
 */
package peldero;

import com.ironsource.nd_2;
import com.ironsource.od_2;

import org.jetbrains.annotations.NotNull;

public final class HandlerChecks {

    public static void validateHandler(nd_2 instance, @NotNull od_2 handler) {
        // Nothing to do.
    }
}
