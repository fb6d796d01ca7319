/*
 * Keeps one interstitial ad for the app on top of an InterstitialAdWrapper. After setAdUnitId and
 * configure, preload builds a wrapper, installs a MAX listener and requests an ad; show plays it
 * once the wrapper reports ready. The listener keeps the loaded ad, its revenue and network name,
 * and forwards events tagged with the static currentPlacement. It requests a new ad after each
 * close and retries failures with doubling delays. changeAdUnitId swaps the unit and loads again
 * using the current activity.
 */
package ads.max;

import android.app.Activity;
import android.text.TextUtils;

import ads2.AdEvents;
import ads2.InterstitialAdWrapper;

import app.analytics.Logger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

import sdk.bridge.AppContextHolder;

import util.StringDecoder;

/**
 * 全屏插屏广告对象
 */
public class InterstitialAd {
    private static final String TAG = StringDecoder.decode("", "");
    private static final InterstitialAd INSTANCE = new InterstitialAd();
    /**
     * Static and set by show just before playing, so forwarded callbacks carry the most recent
     * show's placement, not configure's placement.
     */
    public static String currentPlacement = "";

    /**
     * Updated on both display and close, so after a close it holds the close time.
     */
    private long lastShownTime = 0; //上次显示广告的时间戳
    private InterstitialAdWrapper interstitialAd; //MAX广告对象
    private MaxAd loadedAd; //已加载的广告对象
    //广告事件监听器
    private AdEventListener listener = null;

    private double revenue = 0.0; //广告收益
    private String networkName = null; //广告平台名称

    private String adUnitId = ""; //广告单元id
    private String placement = ""; //广告位置

    private boolean customSize = false; //是否自定义广告尺寸
    private int retryCount = 0; //重试次数

    // 定时重试广告，间隔从1秒开始逐次翻倍，最长512秒
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field when it runs, so a retry posted before changeAdUnitId requests from
            // the newer wrapper.
            if (interstitialAd != null) {
                interstitialAd.requestAd();
            }
        }
    };

    private InterstitialAd() {
    }

    public static InterstitialAd getInstance() {
        return INSTANCE;
    }

    private void loadAd(Activity activity) {
        // 先检查广告id
        if (TextUtils.isEmpty(adUnitId)) {
            Logger.error(TAG, StringDecoder.decode("", ""));
            return;
        }
        if (TextUtils.equals(adUnitId, StringDecoder.decode("", ""))) {
            Logger.error(TAG, StringDecoder.decode("", ""));
            return;
        }
        // 再检查activity
        if (activity == null || activity.isFinishing()) {
            Logger.error(TAG, StringDecoder.decode("", ""));
            return;
        }

        // A new wrapper is built on every call and simply replaces the one in the field.
        interstitialAd = new InterstitialAdWrapper(adUnitId, customSize, placement, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Cleared again on display, so show logs its event only for an ad that has not yet
                // been played.
                loadedAd = ad;
                if (loadedAd != null) {
                    //记录加载成功时的收益、平台信息
                    revenue = loadedAd.getRevenue();
                    networkName = loadedAd.getNetworkName();
                }
                if (listener != null) listener.onAdLoaded(currentPlacement);
                // A success resets the backoff, so the next failure waits 1 second again.
                resetRetryCount();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Interstitial ad failed to load
                Logger.error(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + error.getAdLoadFailureInfo());
                // Revenue and network name are cleared so the getters stop reporting the previous
                // ad.
                loadedAd = null;
                revenue = 0;
                networkName = null;
                if (listener != null) listener.onAdLoadFailed(currentPlacement);
                scheduleRetry();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed(currentPlacement);
                recordShowTime();
                resetRetryCount();
                loadedAd = null;
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                resetRetryCount();

                // 触发新的广告加载
                if (interstitialAd != null) {
                    // Requesting right after a close lets the next ad load while the app
                    // continues.
                    interstitialAd.requestAd();
                }
                if (listener != null) listener.onAdHidden(currentPlacement);
                // 记录用户关闭广告的时间戳
                recordShowTime();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked(currentPlacement);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.error(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + error.getAdLoadFailureInfo());
                // Display failures retry too, sharing the backoff counter with load failures.
                scheduleRetry();
                loadedAd = null;
            }
        });
        interstitialAd.requestAd();
    }

    private void scheduleRetry() {
        // The delay is 2^retryCount seconds with the count clamped to 9. Successive calls give 1
        // s, 2 s, 4 s up to 512 s, then 512 s each time, because the counter is pulled back to 9
        // before use.
        if (retryCount > 9) retryCount = 9;
        int delay = (int) Math.pow(2, retryCount) * 1000;
        // Each call posts the same runnable again; earlier posts are not removed.
        AppContextHolder.getMainHandler().postDelayed(retryRunnable, delay);
        retryCount++;
    }

    private void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * 获取最后一次显示广告的时间戳。
     */
    public long getLastShownTime() {
        return lastShownTime;
    }

    /**
     * 加载广告。
     */
    public InterstitialAd preload(Activity activity) {
        // Failed checks in loadAd only log, so preload returns normally even when nothing loads.
        this.loadAd(activity);
        return this;
    }

    /**
     * 设置广告单元id, 需要在preload之前调用, 否则会加载失败。
     */
    public InterstitialAd setAdUnitId(String value) {
        this.adUnitId = value;
        return this;
    }

    /**
     * 设置广告事件监听器。
     */
    public InterstitialAd setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置广告位置, 自定义广告尺寸标记
     *
     * @param value 广告位置
     */
    public InterstitialAd configure(boolean customSize, String value) {
        this.placement = value;
        this.customSize = customSize;
        return this;
    }

    /**
     * 显示广告。
     *
     * @param activity  当前activity。
     * @param placement 广告位置
     */
    public void show(Activity activity, String placement) {
        // Nothing happens when no ad is ready. currentPlacement is set first so the display and
        // close callbacks report this placement.
        if (isReady(placement)) {
            currentPlacement = placement;
            if (loadedAd != null)
                AdEvents.logAdEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), loadedAd);
            interstitialAd.show(activity, placement);
        }
    }

    /**
     * 广告是否准备就绪。
     */
    public boolean isReady(String placement) {
        // Depends only on the wrapper; the placement argument is not consulted.
        if (interstitialAd == null) return false;
        if (interstitialAd.isReady()) return true;

        return false;
    }

    /**
     * 获取广告收益。
     */
    public double getRevenue() {
        // Returns the stored revenue times 1000, for example 0.0025 becomes 2.5, or 0 after a
        // failed load.
        return revenue * 1000;
    }

    public void recordShowTime() {
        // Wall-clock time in milliseconds.
        lastShownTime = new Date().getTime();
    }

    /**
     * 更换广告单元id, 并且立即加载。
     */
    public InterstitialAd changeAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Logger.info(TAG, StringDecoder.decode("", ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Logger.info(TAG, StringDecoder.decode("", ""));
            return this;
        }
        // The id is stored before loading. If there is no current activity, loadAd only logs and
        // the new id waits for the next preload.
        this.adUnitId = adUnitId;
        Logger.info(TAG, StringDecoder.decode("", ""));
        loadAd(AppContextHolder.getCurrentActivity());
        return this;
    }

    /**
     * 获取广告平台名称。
     */
    public String getNetworkName() {
        return networkName;
    }
}
