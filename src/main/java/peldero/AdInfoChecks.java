/*
 * Holds one static hook taking an instance and ad info; its body is empty, so a call does nothing.
 */
package peldero;

import com.ironsource.bi_2;
import com.unity3d.mediation.LevelPlayAdInfo;

import org.jetbrains.annotations.NotNull;

public final class AdInfoChecks {

    public static void validateAdInfo(bi_2 instance, @NotNull LevelPlayAdInfo adInfo) {
        // Nothing to do.
    }
}
