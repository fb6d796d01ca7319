/*
 * Single-method callback that receives an ad event as a string.
 */
package ads.max;

public interface AdStateListener {
    void onAdEvent(String event);
}
