package ads.max;

public interface AdEventListener {
    /**
     * Notifies that the ad has been clicked by the user.
     *
     * @param placement The ad placement.
     */
    void onAdClicked(String placement);
    /**
     * Notifies that the ad failed to load.
     *
     * @param placement The ad placement.
     */
    void onAdLoadFailed(String placement);
    /**
     * Notifies that an ad is successfully loaded.
     *
     * @param placement The ad placement.
     */
    void onAdLoaded(String placement);
    /**
     * Notifies that the ad was displayed on screen.
     *
     * @param placement The ad placement.
     */
    void onAdDisplayed(String placement);
    /**
     * Notifies that the ad was dismissed from the screen.
     *
     * @param placement The ad placement.
     */
    void onAdHidden(String placement);
    /** Notifies the user has been rewarded for interacting with the ad. (Rewarded) */
    void onUserRewarded(String placement);
}
