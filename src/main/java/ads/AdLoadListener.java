/*
 * Callback with a single method that signals an ad load has finished.
 */
package ads;

public interface AdLoadListener {
    void onAdLoaded();
}
