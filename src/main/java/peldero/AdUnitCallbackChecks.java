/*
 * Holds one static ad unit callback hook taking an f2_2 instance; its body is empty and it returns
 * immediately.
 */
package peldero;

import com.ironsource.f2_2;
import com.ironsource.p1_2;

import org.jetbrains.annotations.NotNull;

public final class AdUnitCallbackChecks {

    public static void validateAdUnitCallback(f2_2 instance, @NotNull p1_2 adUnitCallback) {
        // Nothing to do.
    }
}
