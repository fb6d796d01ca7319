package ads.banner;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import org.jetbrains.annotations.NotNull;

import zq.l0;

/**
 * Default no-op implementations of LevelPlayBannerAdViewListener callbacks.
 */
public final class BannerAdListeners {

    public static void onAdLoaded(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        l0.p(adInfo, "adInfo");
    }

    public static void onAdClicked(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        l0.p(adInfo, "adInfo");
    }

    public static void onAdLoadFailed(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo,
                                      @NotNull LevelPlayAdError error) {
        l0.p(adInfo, "adInfo");
        l0.p(error, "error");
    }

    public static void onAdDisplayed(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        l0.p(adInfo, "adInfo");
    }

    public static void onAdCollapsed(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        l0.p(adInfo, "adInfo");
    }

    public static void onAdLeftApplication(LevelPlayBannerAdViewListener listener, @NotNull LevelPlayAdInfo adInfo) {
        l0.p(adInfo, "adInfo");
    }
}
