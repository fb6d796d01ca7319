/*
 * Provides default bodies for the banner ad view listener callbacks. Each static method takes the
 * listener as its first argument, checks that its ad info (and, for load failures, the error) is
 * non-null, and otherwise does nothing. The Kotlin null checks throw on a null argument, so a
 * caller passing null fails at once rather than being ignored. The listener argument itself is
 * never checked or used.
 */
package ads.banner;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Default no-op implementations of LevelPlayBannerAdViewListener callbacks.
 */
public final class BannerAdListeners {

    public static void onAdLoaded(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

    public static void onAdClicked(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

    public static void onAdLoadFailed(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo,
                                      @NotNull LevelPlayAdError error) {
        // Both arguments are checked in order, so a null adInfo is reported before the error is
        // examined.
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
        Intrinsics.checkNotNullParameter(error, "error");
    }

    public static void onAdDisplayed(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

    public static void onAdCollapsed(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

    public static void onAdLeftApplication(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }
}
