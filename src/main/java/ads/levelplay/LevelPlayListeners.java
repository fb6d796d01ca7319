/*
 * Forwarding points for interstitial ad events: loaded, shown, failed and closed. Each static
 * method receives the ad listener plus the event data and checks the non-null arguments with
 * Kotlin's Intrinsics; the bodies do nothing beyond those checks.
 */
package ads.levelplay;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LevelPlayListeners {

    public static void notifyAdLoaded(LevelPlayInterstitialAdListener callback,
                                      @NotNull LevelPlayAdInfo adInfo) {
        // Throws with the name adInfo when it is null; callback is not checked and may be null.
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

    public static void notifyAdShown(LevelPlayInterstitialAdListener callback,
                                     @NotNull LevelPlayAdInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

    public static void notifyAdFailed(LevelPlayInterstitialAdListener callback,
                                      @NotNull LevelPlayAdError error,
                                      @NotNull LevelPlayAdInfo adInfo) {
        // error is checked before adInfo, so when both are null the failure names error.
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

    public static void notifyAdClosed(LevelPlayInterstitialAdListener callback,
                                      @NotNull LevelPlayAdInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

}
