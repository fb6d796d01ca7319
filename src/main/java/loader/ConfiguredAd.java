/*
 * Caps how often an ad is loaded and shown, and leaves the actual work to a subclass. preload and
 * show count requests and shows, while ready, load and display come from the subclass over its MAX
 * ad singleton. The constructor registers the object with ServiceHub as an event listener. The
 * no-op event methods let a subclass override only the events it follows. Both counters only grow,
 * so a cap once reached stays reached for the object's life.
 */
package loader;

import android.app.Activity;

import ads.max.AdEventListener;

import hub.ServiceHub;

import sdk.bridge.AppContextHolder;

/**
 * The part the configured ads share: at most adRequestNum load requests and maxNum shows (-1: no limit) over a
 * MAX ad façade, whose events the subclass follows.
 */
abstract class ConfiguredAd implements AdEventListener {
    private final String adType;
    private int adRequestNum = -1;
    private int maxNum = -1;
    private int requests = 0;
    private int shows = 0;
    String placement = "";

    ConfiguredAd(String adType, boolean rewarded) {
        this.adType = adType;
        ServiceHub.getInstance().addAdEventListener(rewarded, this);
    }

    abstract boolean ready();

    abstract void load(Activity activity);

    abstract void display(Activity activity, String placement);

    public void setAdRequestNum(int num) {
        adRequestNum = num;
    }

    public void setMaxNum(int num) {
        maxNum = num;
    }

    public void preload() {
        // Example: with adRequestNum 2, the first two calls load and the third returns early; an
        // ad that is already ready is never reloaded and uses up no request.
        if (ready() || (adRequestNum >= 0 && requests >= adRequestNum)) return;
        requests++;
        load(AppContextHolder.getCurrentActivity());
    }

    public boolean canShow() {
        return ready() && (maxNum < 0 || shows < maxNum);
    }

    public void show(Activity activity, String placement) {
        this.placement = placement;
        shows++;
        display(activity, placement);
    }

    public String getAdId() {
        return adType;
    }

    public String getPlacement() {
        return placement;
    }

    @Override
    public void onAdHidden(String placement) {
    }

    @Override
    public void onAdClicked(String placement) {
    }

    @Override
    public void onAdLoadFailed(String placement) {
    }

    @Override
    public void onUserRewarded(String placement) {
    }
}
