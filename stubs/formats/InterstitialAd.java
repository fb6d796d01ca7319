// Stand-in for an unnamed mediation SDK's interstitial ad, under the renamed name the fragments import: a plain ad that
// loads at once (ads are a service this app does not rebuild) and tells the load listener, when one is given.
package formats;

import android.content.Context;

import ads.AdLoadListener;
import ads.AdRequest;
import client.PlayerClient;
import mediation.Creative;
import mediation.CreativeFactory;
import mediation.InterstitialListener;

public class InterstitialAd {
    public InterstitialAd(Context context, PlayerClient client, AdRequest adRequest, CreativeFactory<Creative> registry, InterstitialListener listener) {
    }

    public void load(AdLoadListener loadListener) {
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
}
