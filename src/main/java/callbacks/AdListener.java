/*
 * Six per-placement callbacks; ServiceHub's adapter calls onComplete and then onDismiss for one
 * hide, and onError only for a failed load.
 */
package callbacks;

/**
 * Events of the game's full-screen ads, by placement (see hub.ServiceHub).
 */
public interface AdListener {
    void onLoad(String placement);

    void onOpen(String placement);

    void onComplete(String placement);

    void onError(String placement);

    void onReward(String placement);

    void onDismiss(String placement);
}
