/*
 * Wires the AdLoader ads to app-level listeners, analytics and a banner from one shared instance.
 * init must run first: it registers the current activity, attaches the banner with event routing,
 * preloads the ads.max rewarded and interstitial ads, and installs the interstitial and reward
 * callbacks on AdLoader. The two config methods each parse JSON until one succeeds and hand an
 * array to AdLoader. Reward events are routed by the fallback flag set at show time: showAd marks
 * reward shows as fallback, which report to the main listener with analytics, while loadAd marks
 * them otherwise, which report only to the fallback listener.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import ads.max.AdEventListener;
import ads.max.BannerAd;
import ads.max.InterstitialAd;
import ads.max.RewardedAd;

import app.analytics.Logger;
import app.bridge.HandlerRouter;

import base.InterstitialListener;
import base.RewardAd;
import base.RewardListener;

import callback.AdListener;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.bridge.AppLovinInitializer;

import tracking.Analytics;

import util.StringDecoder;

/**
 * 管理类：统一管理所有广告源初始化与展示。
 * Facade class: Unified management of initialization and display for all ad sources.
 */
public class AdManager {
    private static final String TAG = StringDecoder.decode("", "");
    private static final AdManager INSTANCE = new AdManager();
    /**
     * Set only after a non-empty array has been handed to AdLoader, so an empty, malformed or
     * keyless config leaves the flag false and a later call can retry.
     */
    private boolean configLoaded = false;
    private boolean secondConfigLoaded = false;
    /**
     * Receives interstitial events and reward events from shows started by showAd.
     */
    private AdListener adListener;
    /**
     * Receives reward events only from shows started by loadAd, without analytics logging.
     */
    private AdListener rewardFallbackListener;

    private AdManager() {
    }

    /**
     * Attaches the banner to the activity and sends the tag of displayed, hidden and clicked
     * events to three different HandlerRouter methods; load, failure and reward events are
     * ignored.
     */
    private void setupLogging(Activity activity) {
        BannerAd.getInstance().attach(activity);
        BannerAd.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdDisplayed(String tag) {
                HandlerRouter.getInstance().handleExtra(tag);
            }

            @Override
            public void onAdHidden(String tag) {
                HandlerRouter.getInstance().handleFlag(tag);
            }

            @Override
            public void onAdClicked(String tag) {
                HandlerRouter.getInstance().handleTag(tag);
            }

            @Override
            public void onAdLoadFailed(String tag) {
            }

            @Override
            public void onAdLoaded(String tag) {
            }

            @Override
            public void onUserRewarded(String tag) {
            }
        });
    }

    /**
     * 获取 AdManager 单例
     *
     * @return AdManager instance
     */
    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Besides installing the interstitial callback, this preloads the ads.max RewardedAd, while
     * setupReward preloads the ads.max InterstitialAd.
     */
    private void setupInterstitial(Activity activity) {
        RewardedAd.getInstance().preload(activity);

        AdLoader.getInstance().setInterstitialCallback(new InterstitialListener() {
            @Override
            public void onCompleted(base.InterstitialAd interstitialAd) {
                // Logs the completion with the ad id and placement before notifying, and skips
                // both when the ad is null.
                if (interstitialAd != null) {
                    Analytics.getInstance().logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), interstitialAd.getAdId(), interstitialAd.getPlacement());
                    if (adListener != null) {
                        adListener.onAdCompleted(interstitialAd.getPlacement());
                    }
                }
            }

            @Override
            public void onClosed(base.InterstitialAd interstitialAd) {
                if (adListener != null) {
                    adListener.onAdClosed(interstitialAd.getPlacement());
                }
                // Records the show time on the ads.max InterstitialAd after every close, whether
                // or not a listener is set.
                InterstitialAd.getInstance().recordShowTime();
            }

            @Override
            public void onLoaded(base.InterstitialAd interstitialAd) {
                if (adListener != null) {
                    adListener.onAdLoaded(interstitialAd.getPlacement());
                }
            }

            @Override
            public void onShown(base.InterstitialAd interstitialAd) {
                if (interstitialAd != null) {
                    Analytics.getInstance().logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), interstitialAd.getAdId(), interstitialAd.getPlacement());
                    if (adListener != null) {
                        adListener.onAdShown(interstitialAd.getPlacement());
                    }
                }
            }
        });
    }

    private void setupReward(Activity activity) {
        InterstitialAd.getInstance().preload(activity);

        AdLoader.getInstance().setRewardCallback(new RewardListener() {
            @Override
            public void onShown(RewardAd rewardAd) {
                if (rewardAd != null) {
                    // The flag comes from showReward: showAd with no interstitial ready calls it
                    // with true, so this logs analytics and calls adListener.onAdShown; loadAd
                    // calls it with false, so only rewardFallbackListener.onAdShown runs.
                    if (rewardAd.isFallbackShow()) {
                        Analytics.getInstance().logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), rewardAd.getAdId(), rewardAd.getPlacement());
                        if (adListener != null) {
                            adListener.onAdShown(rewardAd.getPlacement());
                        }
                    } else if (rewardFallbackListener != null) {
                        rewardFallbackListener.onAdShown(rewardAd.getPlacement());
                    }
                }
            }

            @Override
            public void onLoaded(RewardAd rewardAd) {
                if (rewardAd != null) {
                    if (rewardAd.isFallbackShow()) {
                        Analytics.getInstance().logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), rewardAd.getAdId(), rewardAd.getPlacement());
                        if (adListener != null) {
                            adListener.onAdLoaded(rewardAd.getPlacement());
                        }
                    } else if (rewardFallbackListener != null) {
                        rewardFallbackListener.onAdLoaded(rewardAd.getPlacement());
                    }
                }
            }

            @Override
            public void onCompleted(RewardAd rewardAd) {
                if (rewardAd != null) {
                    // A fallback completion is reported to the main listener as completed and then
                    // closed, while a non-fallback completion is reported to the fallback listener
                    // only as closed.
                    if (rewardAd.isFallbackShow()) {
                        Analytics.getInstance().logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), rewardAd.getAdId(), rewardAd.getPlacement());
                        if (adListener != null) {
                            adListener.onAdCompleted(rewardAd.getPlacement());
                            adListener.onAdClosed(rewardAd.getPlacement());
                        }
                    } else if (rewardFallbackListener != null) {
                        rewardFallbackListener.onAdClosed(rewardAd.getPlacement());
                    }
                }
            }
        });
    }

    /**
     * 展示广告：优先插屏，降级到激励
     */
    public void showAd(Activity activity, String tag) {
        // When neither ad can show, nothing is shown and no listener is called.
        if (AdLoader.getInstance().isInterstitialLoaded(tag)) {
            AdLoader.getInstance().showInterstitial(activity, tag);
        } else {
            AdLoader.getInstance().showReward(activity, tag, true);
        }
    }

    public void setListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Reports only the interstitial's readiness, not the reward ad's.
     */
    public boolean isReady(String key) {
        return AdLoader.getInstance().isInterstitialLoaded(key);
    }

    /**
     * The callbacks must be installed before ads deliver events, or AdLoader drops those events
     * because its callbacks are still null.
     */
    public void init(Activity activity) {
        AppLovinInitializer.setCurrentActivity(activity);
        setupLogging(activity);
        setupInterstitial(activity);
        setupReward(activity);
    }

    /**
     * Shows the reward ad rather than loading one, with the fallback flag false, so its events go
     * to the fallback listener.
     */
    public void loadAd(Activity activity, String tag) {
        AdLoader.getInstance().showReward(activity, tag, false);
    }

    public void setFallbackListener(AdListener listener) {
        this.rewardFallbackListener = listener;
    }

    /**
     * Delegates to isRewardLoaded, which asks the reward ad's isAvailable.
     */
    public boolean isLoaded(String tag) {
        return AdLoader.getInstance().isRewardLoaded(tag);
    }

    /**
     * Logs with a null ad id and second argument, passing the given type in the placement
     * position.
     */
    public void logEvent(String type) {
        Analytics.getInstance().logEvent(StringDecoder.decode("", ""), null, null, type);
    }

    /**
     * Returns early on empty JSON or after one successful load; parse errors are swallowed and
     * leave configLoaded false.
     */
    public void loadFirstConfig(String json) {
        Logger.debug(TAG, StringDecoder.decode("", ""));
        Logger.debug(TAG, StringDecoder.decode("", "") + json);
        if (TextUtils.isEmpty(json))
            return;
        if (configLoaded)
            return;
        try {
            JSONObject root = new JSONObject(json);
            // The root must contain at least one of two keys, but only the array under one key is
            // read below.
            if (!root.has(StringDecoder.decode("", "")) && !root.has(StringDecoder.decode("", "")))
                return;

            JSONArray array = root.optJSONArray(StringDecoder.decode("", ""));
            if (array != null && array.length() > 0) {
                Logger.debug(TAG, StringDecoder.decode("", ""));
                AdLoader.getInstance().loadInterstitials(array);
                configLoaded = true;
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * 加载第二个配置
     * Load second config
     *
     * @param json 配置JSON字符串
     */
    public void loadSecondConfig(String json) {
        // Same once-only flow as loadFirstConfig, passing the array to loadRewards and setting
        // secondConfigLoaded.
        Logger.debug(TAG, StringDecoder.decode("", ""));
        Logger.debug(TAG, StringDecoder.decode("", "") + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (secondConfigLoaded) {
            return;
        }
        try {
            JSONObject root = new JSONObject(json);
            if (!root.has(StringDecoder.decode("", "")) && !root.has(StringDecoder.decode("", ""))) {
                return;
            }

            JSONArray array = root.optJSONArray(StringDecoder.decode("", ""));
            if (array != null && array.length() > 0) {
                Logger.debug(TAG, StringDecoder.decode("", ""));
                AdLoader.getInstance().loadRewards(array);
                secondConfigLoaded = true;
            }
        } catch (Exception ignored) {
            // 忽略异常 / Ignore exception
        }
    }

    /**
     * 记录事件到 Analytics
     *
     * @param message 事件类型
     */
    public void logMessage(String message) {
        // Same argument shape as logEvent, with the message in the last position.
        Analytics.getInstance().logEvent(StringDecoder.decode("", ""), null, null, message);
    }
}
