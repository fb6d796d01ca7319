/*
 * Holds one static load hook taking an instance, an ad instance and a parameter map; its empty
 * body ignores all three.
 */
package peldero;

import com.ironsource.li_2;
import com.ironsource.u0_2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AdLoadChecks {

    public static void validateLoad(u0_2 instance, @NotNull li_2 adInstance, @NotNull Map loadParams) {
        // Nothing to do.
    }
}
