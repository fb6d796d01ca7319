/*
 * Callbacks an InterstitialAd sends about its own load, show, completion and close.
 */
package base;

public interface InterstitialListener {
    void onCompleted(InterstitialAd ad);

    void onShown(InterstitialAd ad);

    void onLoaded(InterstitialAd ad);

    void onClosed(InterstitialAd ad);
}
