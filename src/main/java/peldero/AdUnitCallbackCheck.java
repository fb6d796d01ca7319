/*
 * Holds one static hook for an ad unit callback whose body is empty, so calling it has no effect.
 */
package peldero;

import com.ironsource.p1_2;
import com.ironsource.xc_2;

import org.jetbrains.annotations.NotNull;

public final class AdUnitCallbackCheck {

    public static void validateAdUnitCallback(xc_2 instance, @NotNull p1_2 adUnitCallback) {
        // Nothing to do.
    }
}
