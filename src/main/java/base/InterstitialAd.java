/*
 * Contract for one interstitial ad unit. Callers set the limits and a listener, call preload, then
 * check isReady and canShow before show, which takes an activity and a placement name; load, show
 * and close results arrive through the InterstitialListener.
 */
package base;

import android.app.Activity;

/**
 * A configured interstitial: at most adRequestNum load requests and maxNum shows (-1: no limit).
 */
public interface InterstitialAd {
    void setAdRequestNum(int num);

    void setMaxNum(int num);

    void setListener(InterstitialListener listener);

    void preload();

    boolean isReady();

    boolean canShow();

    void show(Activity activity, String placement);

    String getAdId();

    String getPlacement();
}
