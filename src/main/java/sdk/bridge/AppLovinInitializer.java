/*
 * Sets up ad mediation for the app. initialize stores the application context and prepares
 * analytics and the AppLovin configuration, then applies device-derived extra parameters and
 * optional privacy and Amazon settings. It starts the SDK asynchronously and finally passes ad
 * unit and placement ids to the banner, rewarded and interstitial singletons. applyExtraParameters
 * reads the context from AppContextHolder, so the context must be stored first, which initialize
 * does. When no profile id is available yet, it reschedules itself on the main handler. Once the
 * SDK reports it is ready, collectSdkInfo reports version strings through analytics, and
 * dispatchEvent forwards events to the listener set through setListener.
 */
package sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import ads.max.AdStateListener;
import ads.max.BannerAd;
import ads.max.InterstitialAd;
import ads.max.RewardedAd;

import app.analytics.Analytics;
import app.device.DeviceInfo;
import app.analytics.Logger;

import app.prefs.PrefsHelper;

import ads2.AdEvents;

import config.ConfigBuilderFactory;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppLovinInitializer {
    private static final String logTag = util.StringDecoder.decode("", "");
    private static final String emptyValue = util.StringDecoder.decode("", "");
    private static String mediationName = util.StringDecoder.decode("", "");
    /**
     * Counts consecutive applyExtraParameters attempts. It is reset to 0 once a profile id is
     * found, and rescheduling stops when the count reaches 30.
     */
    private static int retryCount = 0;
    /**
     * Kept in a field so the same Runnable instance is posted on every retry.
     */
    private static final Runnable retryTask = () -> applyExtraParameters();

    /**
     * The single subscriber for dispatchEvent; while it is null, events are dropped.
     */
    private static AdStateListener listener = null;

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    // Reads version strings via reflection and reports them
    private static void collectSdkInfo(Application application) {
        // Each reflective lookup has its own try block, so a missing class or member skips only
        // that one value and the rest are still reported; the outer try covers the unguarded
        // trackEvent calls.
        try {
            trackEvent(util.StringDecoder.decode("", ""), util.StringDecoder.decode("", ""));
            trackEvent(util.StringDecoder.decode("", ""), AppLovinSdk.VERSION);
            try {
                Class<?> sdkClass = Class.forName(util.StringDecoder.decode("", ""));
                Method versionMethod = sdkClass.getDeclaredMethod(util.StringDecoder.decode("", ""), Context.class);
                versionMethod.setAccessible(true);
                // The method is static and takes a Context, so it is invoked with a null receiver
                // and its result is cast to String.
                String value = (String) versionMethod.invoke(null, application.getApplicationContext());
                trackEvent(util.StringDecoder.decode("", ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            trackEvent(util.StringDecoder.decode("", ""), AppLovinSdk.VERSION);
            try {
                Class<?> sdkClass = Class.forName(util.StringDecoder.decode("", ""));
                Field versionField = sdkClass.getDeclaredField(util.StringDecoder.decode("", ""));
                versionField.setAccessible(true);
                String value = (String) versionField.get(null);
                trackEvent(util.StringDecoder.decode("", ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> sdkClass = Class.forName(util.StringDecoder.decode("", ""));
                Method versionMethod = sdkClass.getDeclaredMethod(util.StringDecoder.decode("", ""));
                versionMethod.setAccessible(true);
                String value = (String) versionMethod.invoke(null);
                trackEvent(util.StringDecoder.decode("", ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> sdkClass = Class.forName(util.StringDecoder.decode("", ""));
                Method versionMethod = sdkClass.getDeclaredMethod(util.StringDecoder.decode("", ""));
                versionMethod.setAccessible(true);
                String value = (String) versionMethod.invoke(null);
                trackEvent(util.StringDecoder.decode("", ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> sdkClass = Class.forName(util.StringDecoder.decode("", ""));
                Method versionMethod = sdkClass.getDeclaredMethod(util.StringDecoder.decode("", ""));
                versionMethod.setAccessible(true);
                String value = (String) versionMethod.invoke(null);
                trackEvent(util.StringDecoder.decode("", ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> sdkClass = Class.forName(util.StringDecoder.decode("", ""));
                Method versionMethod = sdkClass.getDeclaredMethod(util.StringDecoder.decode("", ""));
                versionMethod.setAccessible(true);
                // Here the static call returns an object, and a method of a second class is
                // invoked on that object to get the value; a null object or a type mismatch throws
                // and is caught below.
                Object instance = versionMethod.invoke(null);
                String value = (String) Class.forName(util.StringDecoder.decode("", ""))
                        .getDeclaredMethod(util.StringDecoder.decode("", "")).invoke(instance);
                trackEvent(util.StringDecoder.decode("", ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMediationName(String name) {
        mediationName = name;
        Logger.log(logTag, util.StringDecoder.decode("", "") + mediationName);
    }

    /**
     * Compares the current mediation name with the default value using TextUtils.equals, which
     * also treats two nulls as equal.
     */
    public static boolean isDefaultValue() {
        return TextUtils.equals(mediationName, emptyValue);
    }

    public static void setCurrentActivity(Activity activity) {
        AppContextHolder.setCurrentActivity(activity);
    }

    /**
     * maxMediationMap must not be null, because applySettings always reads from it. privacyUrl
     * matters only when hasPrivacy is true, and the Amazon and placement setup run only when
     * hasAppId is true.
     */
    public static void initialize(Application application, Map<String, String> maxMediationMap, String privacyUrl, String sdkKey, boolean hasPrivacy, boolean hasAppId) {
        AppContextHolder.setAppContext(application);
        AdEvents.initNetworkAliases();
        Analytics.init(application);
        Context appContext = application.getApplicationContext();

        AppLovinSdkInitializationConfiguration sdkConfig = ConfigBuilderFactory
                .newBuilder(sdkKey,appContext)
                .setMediationProvider(util.StringDecoder.decode("", ""))
                .build();

        AppLovinSdkSettings settings = AppLovinSdk.getInstance(appContext).getSettings();
        // Runs before SDK initialization so the extra parameters and user identifier are on the
        // settings when a profile id already exists; otherwise it retries every 2000 ms.
        applyExtraParameters();

        // Debug mode comes from the manifest's debuggable flag, not from a build constant.
        boolean isDebug = AppPrefs.isDebuggable(application);
        if (isDebug) {
            settings.setVerboseLogging(true);
        }



        // The terms and privacy flow is enabled only when the flag is set and the URL is
        // non-empty; a null or empty URL leaves it untouched.
        if (hasPrivacy && !TextUtils.isEmpty(privacyUrl)) {
            settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
            settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(privacyUrl));
        }

        if (hasAppId) {
            String amazonAppId = maxMediationMap.get(util.StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(amazonAppId)) {
                // Registration needs a non-empty Amazon app id from the map; the following calls
                // mark the network as MAX and set a custom MRAID policy with three supported
                // versions.
                AdRegistration.getInstance(amazonAppId, appContext);
                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                AdRegistration.setMRAIDSupportedVersions(new String[]{util.StringDecoder.decode("", ""), util.StringDecoder.decode("", ""), util.StringDecoder.decode("", "")});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);

                if (isDebug) {
                    // Enable Amazon testing and logging in debug builds
                    AdRegistration.enableTesting(true);
                    AdRegistration.enableLogging(true);
                }
            }
        }

        Analytics.trackNamedEvent(util.StringDecoder.decode("", ""), util.StringDecoder.decode("", ""));

        // Initialization is asynchronous, so onSdkInitialized may run after applySettings below
        // has already handed out the ad unit ids.
        AppLovinSdk.getInstance(appContext).initialize(sdkConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                Analytics.trackNamedEvent(util.StringDecoder.decode("", ""), util.StringDecoder.decode("", ""));
                Logger.log(util.StringDecoder.decode("", ""), util.StringDecoder.decode("", ""));
                collectSdkInfo(application);
            }
        });

        applySettings(maxMediationMap, hasAppId, isDebug, appContext);
    }

    public static void setListener(AdStateListener l) {
        listener = l;
    }

    public static void dispatchEvent(String event) {
        // Reads the field once into a local, so a setListener(null) between the null check and the
        // call cannot cause a NullPointerException.
        AdStateListener current = listener;
        if (current != null) {
            current.onAdEvent(event);
        }
    }

    /**
     * Reports the same key and value twice, once as a map event and once as a JSON event; a JSON
     * failure is swallowed and does not undo the map event.
     */
    private static void trackEvent(final String key, final String val) {
        Map<String, Object> eventArgs = new HashMap<String, Object>() {{ // double brace initialization
            put(util.StringDecoder.decode("", ""), key);
            put(util.StringDecoder.decode("", ""), val);
        }};
        Analytics.trackEvent(util.StringDecoder.decode("", ""), eventArgs);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(util.StringDecoder.decode("", ""), key);
            jsonObject.put(util.StringDecoder.decode("", ""), val);
            Analytics.trackJsonEvent(util.StringDecoder.decode("", ""), jsonObject);
        }catch (Exception e){}
    }

    public static void logAdEvent(String formatTag, String actionTag, Object ad) {
        AdEvents.logAdEventFromObject(formatTag, actionTag, ad);
    }

    /**
     * Entries missing from the map yield null ids, which are passed on unchanged. The banner uses
     * setAdUnitIdSilently, while rewarded and interstitial use setAdUnitId.
     */
    private static void applySettings(Map<String, String> maxMediationMap, boolean hasAppId, boolean isDebug, Context appContext) {
        String rewardedAdUnitId = maxMediationMap.get(util.StringDecoder.decode("", ""));
        String interstitialAdUnitId = maxMediationMap.get(util.StringDecoder.decode("", ""));
        String bannerAdUnitId = maxMediationMap.get(util.StringDecoder.decode("", ""));

        BannerAd.getInstance().setAdUnitIdSilently(bannerAdUnitId);
        RewardedAd.getInstance().setAdUnitId(rewardedAdUnitId);
        InterstitialAd.getInstance().setAdUnitId(interstitialAdUnitId);

        if (hasAppId) {
            String rewardedPlacementId = maxMediationMap.get(util.StringDecoder.decode("", ""));
            String interstitialPlacementId = maxMediationMap.get(util.StringDecoder.decode("", ""));
            String bannerPlacementId = maxMediationMap.get(util.StringDecoder.decode("", ""));

            BannerAd.getInstance().configure(hasAppId, bannerPlacementId);
            RewardedAd.getInstance().configure(hasAppId,  rewardedPlacementId);
            InterstitialAd.getInstance().configure(hasAppId, interstitialPlacementId);
        }

        Logger.log(logTag, util.StringDecoder.decode("", ""));

        if (isDebug) {
            Logger.log(logTag, util.StringDecoder.decode("", "")
                    + rewardedAdUnitId + util.StringDecoder.decode("", "") + interstitialAdUnitId);
            // Repeats the verbose logging call that initialize makes in debug builds.
            AppLovinSdk.getInstance(appContext).getSettings().setVerboseLogging(true);
        }else{
            // Release builds log only a prefix: an id of 7 or more characters logs its first 5, so
            // a 10-character id logs characters 0 to 4. An id of 6 or fewer characters is not
            // logged at all.
            if(!TextUtils.isEmpty(rewardedAdUnitId) && rewardedAdUnitId.length() >6){
                Logger.log(logTag, util.StringDecoder.decode("", "")+rewardedAdUnitId.substring(0,5));
            }
        }
    }

    /**
     * Needs the app context in AppContextHolder. retryCount is incremented first, so the first
     * call makes it 1, calls 1 to 29 post a retry and call 30 does not: at most 30 attempts in a
     * row without a profile id. Any exception ends the attempt silently and posts no retry.
     */
    private static void applyExtraParameters() {
        try {
            retryCount++;
            AppLovinSdkSettings settings = AppLovinSdk.getInstance(AppContextHolder.getAppContext()).getSettings();
            String pfid = DeviceInfo.getProfileId();
            // The extra parameters and the user identifier are set only once a profile id exists,
            // and each parameter is skipped when its value is empty.
            if (!TextUtils.isEmpty(pfid)) {
                String purchase = PrefsHelper.getString(AppContextHolder.getAppContext(), util.StringDecoder.decode("", ""), "");
                if (!TextUtils.isEmpty(purchase)) {
                    settings.setExtraParameter(util.StringDecoder.decode("", ""), purchase);
                }

                String persistedId = DeviceInfo.getPersistedId();
                if (!TextUtils.isEmpty(persistedId)) {
                    settings.setExtraParameter(util.StringDecoder.decode("", ""), persistedId);
                }

                String androidId = DeviceInfo.getAndroidIdOrEmpty();
                if (!TextUtils.isEmpty(androidId)) {
                    settings.setExtraParameter(util.StringDecoder.decode("", ""), androidId);
                }

                String value = DeviceInfo.getPreferenceString(AppContextHolder.getAppContext());
                if (!TextUtils.isEmpty(value)) {
                    settings.setExtraParameter(util.StringDecoder.decode("", ""), value);
                }
                String androidIds = DeviceInfo.getAndroidId(AppContextHolder.getAppContext());
                if (!TextUtils.isEmpty(androidIds)) {
                    settings.setExtraParameter(util.StringDecoder.decode("", ""), androidIds);
                }
                retryCount = 0;
                // reset the retry counter
                settings.setUserIdentifier(pfid);
            } else {
                // Once retryCount reaches 30 it is not reset, so later calls keep incrementing it
                // and never post a retry until a profile id is found.
                if (retryCount < 30) {
                    // profile id not available yet, retry later
                    AppContextHolder.getMainHandler().postDelayed(retryTask, 2000);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Returns the same decoded constant on every call.
     */
    public static String getName() {
        return util.StringDecoder.decode("", "");
    }

}
