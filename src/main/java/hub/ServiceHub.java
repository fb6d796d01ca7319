/*
 * Turns the game's placement calls into calls on the ads.max façades and on AdManager. The
 * constructor gives each façade one Relay over a shared list, so the game's adapter and any loader
 * listeners all hear the same events. The rewarded, interstitial and banner calls use the activity
 * stored by setActivity, while showAd and loadAd take their own.
 */
package hub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import ads.max.AdEventListener;
import ads.max.BannerAd;
import ads.max.InterstitialAd;
import ads.max.RewardedAd;

import app.ads.AdManager;

import callbacks.AdListener;

import com.pubmatic.sdk.omsdk.POBAdsReceiver;

import config.remote.RemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.bridge.AppLovinInitializer;
import sdk.bridge.AppPrefs;

/**
 * The game's ad calls, by placement: MAX start, the rewarded, interstitial and banner ads (ads.max) and the
 * config-driven ads of app.ads.AdManager. Rewarded events go to addListener's listeners (they carry the reward),
 * interstitial events to addRewardListener's.
 */
public class ServiceHub {
    // Where MAX reads its SDK key in the app's manifest.
    private static final String SDK_KEY_META = "applovin.sdk.key";
    /**
     * Eager: the Relays are set on the façades when this class is first loaded, before init is
     * called.
     */
    private static final ServiceHub instance = new ServiceHub();

    /**
     * Holds at most one ListenerAdapter, the game's latest, beside listeners from
     * addAdEventListener, which this class never removes.
     */
    private final List<AdEventListener> rewardedListeners = new ArrayList<>();
    private final List<AdEventListener> interstitialListeners = new ArrayList<>();
    /**
     * Null until setActivity; the rewarded, interstitial and banner calls pass it on as it is.
     */
    private Activity activity;

    private ServiceHub() {
        RewardedAd.getInstance().setListener(new Relay(rewardedListeners));
        InterstitialAd.getInstance().setListener(new Relay(interstitialListeners));
    }

    public static ServiceHub getInstance() {
        return instance;
    }

    /** MAX (and APS) start with the remote config's values and the manifest's SDK key; network changes are watched. */
    public void init(Application application) {
        // A null map from RemoteConfig becomes empty, which also makes the last argument false.
        Map<String, String> values = RemoteConfig.getInstance().getValues();
        if (values == null) values = new HashMap<>();
        // The extra value is passed as the privacy URL; the flag after the SDK key is true only
        // when it is neither null nor empty.
        String privacyUrl = RemoteConfig.getInstance().getExtra();
        AppLovinInitializer.initialize(application, values, privacyUrl,
                AppPrefs.getMetaDataString(application, SDK_KEY_META), !TextUtils.isEmpty(privacyUrl), !values.isEmpty());
        POBAdsReceiver networkReceiver = new POBAdsReceiver();
        // From API 33 a receiver registered at run time must state whether it is exported; earlier
        // versions take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(networkReceiver, networkReceiver.intentFilter(), Context.RECEIVER_EXPORTED);
        } else {
            application.registerReceiver(networkReceiver, networkReceiver.intentFilter());
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        // AdManager is set up again with each activity passed here.
        AdManager.getInstance().init(activity);
    }

    public void sendExtra(String json) {
        // The game's JSON goes to AdManager unchanged as its first config; sendOwner gives the
        // second.
        AdManager.getInstance().loadFirstConfig(json);
    }

    public void sendOwner(String json) {
        AdManager.getInstance().loadSecondConfig(json);
    }

    // The game's listeners come again with each attached activity: the latest one takes the place of the one before.
    public void addListener(AdListener listener) {
        // removeIf drops only the previous game adapter, never a loader listener: two addListener
        // calls leave one adapter, wrapping the second listener.
        rewardedListeners.removeIf(l -> l instanceof ListenerAdapter);
        rewardedListeners.add(new ListenerAdapter(listener));
    }

    public void addRewardListener(AdListener listener) {
        interstitialListeners.removeIf(l -> l instanceof ListenerAdapter);
        interstitialListeners.add(new ListenerAdapter(listener));
    }

    /** Follows the rewarded (true) or interstitial ad's events, as app.ads' loaders do. */
    public void addAdEventListener(boolean rewarded, AdEventListener listener) {
        (rewarded ? rewardedListeners : interstitialListeners).add(listener);
    }

    // Rewarded ad

    public void prepare(String placement) {
        // Only logs the placement with AdManager, like markRequested; nothing is loaded here.
        AdManager.getInstance().logEvent(placement);
    }

    public boolean contains(String placement) {
        // Asks the rewarded façade, which is also the one dismiss shows from.
        return RewardedAd.getInstance().isReady(placement);
    }

    public void dismiss(String placement) {
        // Shows the rewarded ad for the placement over the stored activity.
        RewardedAd.getInstance().show(activity, placement);
    }

    // Interstitial

    public boolean isAvailable(String placement) {
        return InterstitialAd.getInstance().isReady(placement);
    }

    public void show(String placement) {
        InterstitialAd.getInstance().show(activity, placement);
    }

    // Banner

    public void setStatus(int position) {
        // The position goes to the banner façade unchanged.
        BannerAd.getInstance().show(activity, position);
    }

    public void refresh() {
        BannerAd.getInstance().hide();
    }

    public void connect(String adUnitId) {
        BannerAd.getInstance().setAdUnitId(adUnitId);
    }

    // The config-driven ads of AdManager

    public void markRequested(String placement) {
        AdManager.getInstance().logEvent(placement);
    }

    public boolean isAdReady(String placement) {
        // Either AdManager state is enough: ready or loaded.
        return AdManager.getInstance().isReady(placement) || AdManager.getInstance().isLoaded(placement);
    }

    /**
     * Uses the activity passed in, not the stored one.
     */
    public void showAd(Activity activity, String placement) {
        AdManager.getInstance().showAd(activity, placement);
    }

    public void loadAd(Activity activity, String placement) {
        AdManager.getInstance().loadAd(activity, placement);
    }

    /** Hands one façade's events to everyone following it. */
    private static class Relay implements AdEventListener {
        /**
         * The hub's own list, not a copy, so listeners added later are reached too.
         */
        private final List<AdEventListener> listeners;

        Relay(List<AdEventListener> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void onAdClicked(String placement) {
            // Iterates a copy, so a listener that adds or removes listeners during the call, such
            // as an addListener from inside it, cannot break this loop.
            for (AdEventListener l : new ArrayList<>(listeners)) l.onAdClicked(placement);
        }

        @Override
        public void onAdLoadFailed(String placement) {
            for (AdEventListener l : new ArrayList<>(listeners)) l.onAdLoadFailed(placement);
        }

        @Override
        public void onAdLoaded(String placement) {
            for (AdEventListener l : new ArrayList<>(listeners)) l.onAdLoaded(placement);
        }

        @Override
        public void onAdDisplayed(String placement) {
            for (AdEventListener l : new ArrayList<>(listeners)) l.onAdDisplayed(placement);
        }

        @Override
        public void onAdHidden(String placement) {
            for (AdEventListener l : new ArrayList<>(listeners)) l.onAdHidden(placement);
        }

        @Override
        public void onUserRewarded(String placement) {
            for (AdEventListener l : new ArrayList<>(listeners)) l.onUserRewarded(placement);
        }
    }

    /** A game listener as a façade listener: shown opens, hidden completes and dismisses, a failed load errs. */
    private static class ListenerAdapter implements AdEventListener {
        private final AdListener listener;

        ListenerAdapter(AdListener listener) {
            this.listener = listener;
        }

        /**
         * Clicks have no game callback and are dropped.
         */
        @Override
        public void onAdClicked(String placement) {
        }

        @Override
        public void onAdLoadFailed(String placement) {
            listener.onError(placement);
        }

        @Override
        public void onAdLoaded(String placement) {
            listener.onLoad(placement);
        }

        @Override
        public void onAdDisplayed(String placement) {
            listener.onOpen(placement);
        }

        @Override
        public void onAdHidden(String placement) {
            // Every hide gives onComplete and then onDismiss, whether or not onReward came before.
            listener.onComplete(placement);
            listener.onDismiss(placement);
        }

        @Override
        public void onUserRewarded(String placement) {
            // The reward comes only through this event, apart from onComplete.
            listener.onReward(placement);
        }
    }
}
