/*
 * Holds one interstitial and one reward ad object, shared by all callers, and builds them from
 * JSON arrays of ad entries or, through preloadAds, with fixed settings. Each load method reads a
 * type, a request count and a maximum count from every entry, creates its ad object on the first
 * matching entry and reuses it afterwards, then attaches a private listener. Those private
 * listeners forward each event they override to whichever callback was set most recently, so
 * callbacks can be swapped after the ads exist. Show and readiness calls do nothing or return
 * false until an ad object exists.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import app.analytics.Logger;

import base.InterstitialAd;
import base.InterstitialListener;
import base.RewardAd;
import base.RewardListener;

import config.AppConfig;

import loader.InterstitialAdLoader;
import loader.RewardAdLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringDecoder;

/**
 * 广告加载器：从配置加载广告
 * Ad Loader: Load ads from configuration
 */
public class AdLoader {

    private final String TAG = StringDecoder.decode("", "");

    private InterstitialAd interstitialAd = null;
    private RewardAd rewardAd = null;

    private InterstitialListener interstitialCallback;
    private RewardListener rewardCallback;

    private static AdLoader instance;

    private AdLoader() {}

    /**
     * Creates the instance on the first call; every later call returns the same object, so ad
     * objects and callbacks set through any caller are seen by all.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    /**
     * Gates the preload step at the end of both load methods.
     */
    private boolean isDebugEnabled() {
        return AppConfig.isDebug();
    }

    /**
     * 插屏广告监听器
     * Interstitial Ad Listener
     */
    private InterstitialListener interstitialListener = new InterstitialListener() {
        // Each method reads the callback at event time instead of capturing it, so a
        // setInterstitialCallback call made after loading still takes effect; while the callback
        // is null the event is dropped.
        @Override
        public void onCompleted(InterstitialAd ad) {
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onCompleted(ad);
            }
        }

        @Override
        public void onShown(InterstitialAd ad) {
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onShown(ad);
            }
        }

        @Override
        public void onLoaded(InterstitialAd ad) {
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onLoaded(ad);
            }
        }

        @Override
        public void onClosed(InterstitialAd ad) {
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onClosed(ad);
            }
        }
    };

    /**
     * Same forwarding as the interstitial listener, covering onShown, onLoaded and onCompleted of
     * the reward ad.
     */
    private RewardListener rewardListener = new RewardListener() {
        @Override
        public void onShown(RewardAd ad) {
            if (getRewardCallback() != null) {
                getRewardCallback().onShown(ad);
            }
        }

        @Override
        public void onLoaded(RewardAd ad) {
            if (getRewardCallback() != null) {
                getRewardCallback().onLoaded(ad);
            }
        }

        @Override
        public void onCompleted(RewardAd ad) {
            if (getRewardCallback() != null) {
                getRewardCallback().onCompleted(ad);
            }
        }
    };

    /**
     * Setting the field is enough; the reward ad keeps the private listener, which looks this
     * callback up on each event.
     */
    public void setRewardCallback(RewardListener rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    public void setInterstitialCallback(InterstitialListener callback) {
        this.interstitialCallback = callback;
    }

    /**
     * Scans the array for entries whose type equals the interstitial type key; every matching
     * entry overwrites the counts on the same ad object, so with several matches the last one
     * wins, and entries of other types are skipped. A null or empty array changes nothing, but the
     * debug preload at the end still runs on an existing ad.
     */
    public void loadInterstitials(JSONArray array) {
        Logger.debug(TAG, StringDecoder.decode("", ""));
        if (array != null) {
            try {
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // optJSONObject returns null for an element that is not an object; the
                        // first opt call then throws, the inner catch runs, and both counts stay
                        // at -1 while adType keeps its initial value.
                        JSONObject adItem = array.optJSONObject(i);
                        String adType = StringDecoder.decode("", "");
                        int maxNum = -1;
                        int adRequestNum = -1;
                        try {
                            // A type stored as a non-string, such as a number, makes this cast
                            // throw, which leaves adType unchanged and skips reading both counts.
                            adType = (String) adItem.opt(StringDecoder.decode("", ""));
                            // 数值缺失或无法解析时保持 -1
                            Object obj = adItem.opt(StringDecoder.decode("", ""));
                            if (obj != null) {
                                String value = obj.toString();
                                try {
                                    // Parsing through Double accepts 3, "3" or "3.7"; the int cast
                                    // truncates toward zero, so 3.7 becomes 3 and -0.5 becomes 0,
                                    // while text such as "abc" leaves -1.
                                    adRequestNum = (int) Double.parseDouble(value);
                                } catch (Exception ignored) {
                                }
                            }

                            obj = adItem.opt(StringDecoder.decode("", ""));
                            if (obj != null) {
                                String value = obj.toString();
                                try {
                                    maxNum = (int) Double.parseDouble(value);
                                } catch (Exception ignored) {
                                }
                            }

                            Logger.debug(TAG, StringDecoder.decode("", "") + adType
                                    + StringDecoder.decode("", "") + adRequestNum
                                    + StringDecoder.decode("", "") + maxNum);
                        } catch (Exception e) {
                            // The failure is only printed; the type comparison below still runs
                            // with whatever was read before the exception.
                            e.printStackTrace();
                        }

                        // opt returns null for a missing key, and TextUtils.equals compares null
                        // without throwing.
                        if (TextUtils.equals(adType, StringDecoder.decode("", ""))) {
                            // Created once, with the type of the first matching entry or by
                            // preloadAds; later matches only update counts and the listener.
                            if (interstitialAd == null)
                                interstitialAd = new InterstitialAdLoader(AppConfig.getAppContext(), adType);
                            interstitialAd.setAdRequestNum(adRequestNum);
                            interstitialAd.setMaxNum(maxNum);
                            interstitialAd.setListener(interstitialListener);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // Runs even when the array was null, as long as an ad object already exists.
        if (isDebugEnabled() && interstitialAd != null) {
            interstitialAd.preload();
        }
    }

    public InterstitialListener getInterstitialCallback() {
        return interstitialCallback;
    }

    /**
     * adName is not used; readiness comes from isReady of the single interstitial.
     */
    public boolean isInterstitialLoaded(String adName) {
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        }
        return false;
    }

    /**
     * Does nothing when no interstitial exists or canShow returns false; adName is passed to show
     * unchanged.
     */
    public void showInterstitial(Activity activity, String adName) {
        if (interstitialAd != null && interstitialAd.canShow()) {
            if (interstitialAd.canShow()) {
                interstitialAd.show(activity, adName);
            }
        }
    }

    /**
     * Same parsing and last-match-wins rules as loadInterstitials, applied to the reward type key
     * and the reward ad object.
     */
    public void loadRewards(JSONArray array) {
        Logger.debug(TAG, StringDecoder.decode("", ""));
        if (array != null) {
            try {
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject adItem = array.optJSONObject(i);
                        String adType = StringDecoder.decode("", "");
                        int maxNum = -1;
                        int adRequestNum = -1;
                        try {
                            adType = (String) adItem.opt(StringDecoder.decode("", ""));
                            // 数值缺失或无法解析时保持 -1
                            Object obj = adItem.opt(StringDecoder.decode("", ""));
                            if (obj != null) {
                                String value = obj.toString();
                                try {
                                    adRequestNum = (int) Double.parseDouble(value);
                                } catch (Exception ignored) {
                                }
                            }

                            obj = adItem.opt(StringDecoder.decode("", ""));
                            if (obj != null) {
                                String value = obj.toString();
                                try {
                                    maxNum = (int) Double.parseDouble(value);
                                } catch (Exception ignored) {
                                }
                            }

                            Logger.debug(TAG, StringDecoder.decode("", "") + adType
                                    + StringDecoder.decode("", "") + adRequestNum
                                    + StringDecoder.decode("", "") + maxNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A non-object element or a bad type falls through here without creating
                        // or changing the reward ad.
                        if (TextUtils.equals(adType, StringDecoder.decode("", ""))) {
                            if (rewardAd == null)
                                rewardAd = new RewardAdLoader(AppConfig.getAppContext(), adType);
                            rewardAd.setAdRequestNum(adRequestNum);
                            rewardAd.setMaxNum(maxNum);
                            rewardAd.setListener(rewardListener);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // Same debug-only preload as for interstitials.
        if (isDebugEnabled() && rewardAd != null) {
            rewardAd.preload();
        }
    }

    /**
     * adName is not used; unlike the interstitial check, this asks isAvailable.
     */
    public boolean isRewardLoaded(String adName) {
        if (rewardAd != null) {
            return rewardAd.isAvailable();
        }
        return false;
    }

    /**
     * 创建所有广告实例
     * Creates all ad instances
     */
    public void preloadAds() {
        // 创建插屏广告实例
        interstitialAd = new InterstitialAdLoader(AppConfig.getAppContext(), StringDecoder.decode("", ""));
        // The new objects get the shared listeners but no request or maximum counts, and any
        // earlier objects with counts from the load methods are discarded; later load calls then
        // reuse these objects because they are no longer null.
        interstitialAd.setListener(interstitialListener);

        // 创建激励广告实例
        rewardAd = new RewardAdLoader(AppConfig.getAppContext(), StringDecoder.decode("", ""));
        rewardAd.setListener(rewardListener);
    }

    /**
     * The fallback flag is stored on the ad before show so its later events can be routed by it;
     * nothing happens when there is no reward ad or canShow is false.
     */
    public void showReward(Activity activity, String adName, boolean isFallback) {
        if (rewardAd != null && rewardAd.canShow()) {
            rewardAd.setFallbackShow(isFallback);
            rewardAd.show(activity, adName);
        }
    }

    public RewardListener getRewardCallback() {
        return rewardCallback;
    }
}
