/*
 * Four callbacks, each given only the placement name, follow one ad from load to close.
 */
package callback;

/**
 * Events of the ads shown through app.ads.AdManager, by placement.
 */
public interface AdListener {
    void onAdLoaded(String placement);

    void onAdShown(String placement);

    void onAdCompleted(String placement);

    void onAdClosed(String placement);
}
