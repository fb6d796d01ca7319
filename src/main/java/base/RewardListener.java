/*
 * Callbacks a RewardAd sends when it loads, is shown and completes.
 */
package base;

public interface RewardListener {
    void onShown(RewardAd ad);

    void onLoaded(RewardAd ad);

    void onCompleted(RewardAd ad);
}
