/*
 * Contract for one rewarded ad unit, used in the same order as InterstitialAd: limits and listener
 * first, then preload, then the isAvailable and canShow checks before show. setFallbackShow and
 * isFallbackShow carry a flag that the caller sets and later reads back.
 */
package base;

import android.app.Activity;

/**
 * A configured rewarded ad: at most adRequestNum load requests and maxNum shows (-1: no limit); a fallback show is
 * one made in place of an interstitial.
 */
public interface RewardAd {
    void setAdRequestNum(int num);

    void setMaxNum(int num);

    void setListener(RewardListener listener);

    void preload();

    boolean isAvailable();

    boolean canShow();

    void show(Activity activity, String placement);

    String getAdId();

    String getPlacement();

    void setFallbackShow(boolean fallback);

    boolean isFallbackShow();
}
