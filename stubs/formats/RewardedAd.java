// Stand-in for an unnamed mediation SDK's rewarded ad, under the renamed name the fragments import: a plain ad that
// loads at once (ads are a service this app does not rebuild) and tells the load listener, when one is given.
package formats;

import android.content.Context;

import ads.AdLoadListener;
import ads.AdRequest;
import client.PlayerClient;
import mediation.Creative;
import mediation.CreativeFactory;
import mediation.RewardedListener;

public class RewardedAd {
    public RewardedAd(Context context, PlayerClient client, AdRequest adRequest, CreativeFactory<Creative> registry, RewardedListener listener) {
    }

    public void load(AdLoadListener loadListener) {
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
}
