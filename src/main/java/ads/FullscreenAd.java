/*
 * Adds a show step that needs an Activity to the AdLoader load contract.
 */
package ads;

import android.app.Activity;

public interface FullscreenAd extends AdLoader {
    void show(Activity activity);
}
