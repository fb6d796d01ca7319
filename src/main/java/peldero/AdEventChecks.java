/*
 * Holds two static hooks, one for an ad error with its ad info and one for ad info alone; both
 * bodies are empty, so calls return at once.
 */
package peldero;

import com.ironsource.kh_2;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

import org.jetbrains.annotations.NotNull;

public final class AdEventChecks {

    public static void validateError(kh_2 instance, @NotNull LevelPlayAdError error, @NotNull LevelPlayAdInfo adInfo) {
        // Nothing to do.
    }

    public static void validateInfo(kh_2 instance, @NotNull LevelPlayAdInfo adInfo) {
        // Nothing to do.
    }
}
