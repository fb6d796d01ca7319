/*
 * Keeps one rewarded ad for the app on top of RewardedAdWrapper. The flow is setAdUnitId and
 * configure, then preload to obtain the wrapper, attach a MAX rewarded listener and load, then
 * show when ready. Callbacks track the loaded ad with its revenue and network, forward events
 * including rewards tagged with the static currentPlacement, reload after each close and retry
 * failures with doubling delays. lastShownTime marks a display that is still open, and isReady
 * uses it to force a reload when a display lasts over 45 seconds without closing.
 */
package ads.max;

import android.app.Activity;
import android.text.TextUtils;

import ads2.AdEvents;
import ads2.RewardedAdWrapper;

import app.analytics.Logger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import sdk.bridge.AppContextHolder;

import util.StringDecoder;

public class RewardedAd {
    private static final String TAG = StringDecoder.decode("", "");
    private static final RewardedAd INSTANCE = new RewardedAd();
    public static String currentPlacement = "";

    private MaxAd loadedAd;                  //已加载的广告对象
    private RewardedAdWrapper rewardedAd;    //MAX广告对象
    private double revenue = 0;              //广告收益
    private String networkName = null;       //广告平台名称

    private String adUnitId = "";          //广告单元id
    private String placement = "";         //广告位置
    private boolean useCustomSize = false; //是否自定义广告尺寸
    private int retryCount = 0;            //  重试次数
    private long lastShownTime = 0;        //上次显示广告的时间戳，广告关闭后清零
    private AdEventListener listener = null;  //广告事件监听器

    // 定时重试广告，间隔从1秒开始逐次翻倍，最长512秒
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses whichever wrapper the field holds when it runs and calls its loadAd.
            if (rewardedAd != null) {
                rewardedAd.loadAd();
            }
        }
    };

    private RewardedAd() {
    }

    public static RewardedAd getInstance() {
        return INSTANCE;
    }

    private void loadAd(Activity activity) {
        // Exceptions thrown by the checks, getOrCreate or loading are caught and only printed, so
        // preload returns normally.
        try {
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

            // The wrapper is obtained through getOrCreate with the unit, size flag, placement and
            // activity, and a fresh listener is set on it on every call.
            rewardedAd = RewardedAdWrapper.getOrCreate(adUnitId, useCustomSize, placement, activity);
            rewardedAd.setRewardedListener(new MaxRewardedAdListener() {

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    // Marks the start of the display for the 45-second check in isReady.
                    lastShownTime = System.currentTimeMillis();
                    if (listener != null) listener.onAdDisplayed(currentPlacement);
                    resetRetryCount();
                    loadedAd = null;
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Zero means no display is open, so isReady will not force a reload.
                    lastShownTime = 0;
                    if (listener != null) listener.onAdHidden(currentPlacement);
                    resetRetryCount();
                    if (rewardedAd != null) rewardedAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    if (listener != null) listener.onAdClicked(currentPlacement);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Logger.error(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + error.getMessage());
                    // Stale revenue and network are cleared before the listener is told and a
                    // delayed retry is scheduled.
                    revenue = 0;
                    networkName = null;
                    if (listener != null) listener.onAdLoadFailed(currentPlacement);
                    scheduleRetry();
                    loadedAd = null;
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Logger.error(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + error.getAdLoadFailureInfo());
                    scheduleRetry();
                    loadedAd = null;
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // Forwarded to the listener only; no reward state is kept here.
                    if (listener != null) listener.onUserRewarded(currentPlacement);
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    loadedAd = ad;
                    if (loadedAd != null) {
                        //记录加载成功时的收益、平台信息
                        revenue = loadedAd.getRevenue();
                        networkName = loadedAd.getNetworkName();
                    }
                    if (listener != null) listener.onAdLoaded(currentPlacement);
                    resetRetryCount();
                }
            });

            rewardedAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetRetryCount() {
        retryCount = 0;
    }

    private void scheduleRetry() {
        // Same backoff as the interstitial: 2^retryCount seconds with the count clamped to 9, so 1
        // s, 2 s up to 512 s, then 512 s repeatedly.
        if (retryCount > 9) retryCount = 9;
        int delay = (int) Math.pow(2, retryCount) * 1000;
        AppContextHolder.getMainHandler().postDelayed(retryRunnable, delay);
        retryCount++;
    }

    /**
     * 加载广告。
     */
    public RewardedAd preload(Activity activity) {
        this.loadAd(activity);
        return this;
    }

    /**
     * 设置广告单元id, 需要在preload之前调用, 否则广告无法加载。
     */
    public RewardedAd setAdUnitId(String value) {
        // Only stores the value; nothing loads until preload.
        this.adUnitId = value;
        return this;
    }

    /**
     * 获取广告平台名称。
     */
    public String getNetworkName() {
        return networkName;
    }

    /**
     * 设置广告事件监听器。
     */
    public RewardedAd setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置广告位置及自定义尺寸。
     *
     * @param customSize 是否自定义广告尺寸
     * @param placement  广告位置
     */
    public RewardedAd configure(boolean customSize, String placement) {
        // Used by the next loadAd call only.
        this.useCustomSize = customSize;
        this.placement = placement;
        return this;
    }

    /**
     * 显示广告
     *
     * @param activity  当前activity。
     * @param placement 广告位置
     */
    public void show(Activity activity, String placement) {
        // Skipped when not ready. currentPlacement is set before showing so the reward and close
        // callbacks carry this placement.
        if (isReady(placement)) {
            currentPlacement = placement;
            if (loadedAd != null)
                AdEvents.logAdEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), loadedAd);
            rewardedAd.showAd(activity, placement);
        }
    }

    /**
     * 广告是否准备就绪。广告显示超过45秒仍未关闭时重新加载。
     */
    public boolean isReady(String placement) {
        if (rewardedAd == null) return false;
        if (rewardedAd.isReady()) return true;
        // If a display began over 45000 ms (5000 x 9) ago with no close, the timestamp is cleared
        // and a reload starts, though this call still returns false. For a display at t checked at
        // t + 50000, 50000 > 45000, so it reloads.
        if (lastShownTime > 0 && System.currentTimeMillis() - lastShownTime > (5000 * 9)) {
            lastShownTime = 0;
            rewardedAd.loadAd();
        }
        return false;
    }

    /**
     * 获取广告收益。
     */
    public double getRevenue() {
        // Stored revenue times 1000, for example 0.004 becomes 4.0.
        return revenue * 1000;
    }

    /**
     * 更换广告单元id, 并且立即加载。
     */
    public RewardedAd changeAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Logger.info(TAG, StringDecoder.decode("", ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Logger.info(TAG, StringDecoder.decode("", ""));
            return this;
        }

        // Stored before loading. Without a current activity, loadAd logs and nothing loads until
        // preload runs again.
        this.adUnitId = adUnitId;
        Logger.info(TAG, StringDecoder.decode("", ""));
        loadAd(AppContextHolder.getCurrentActivity());
        return this;
    }
}
