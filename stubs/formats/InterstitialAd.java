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
    public final Context context;
    public final PlayerClient client;
    public final AdRequest adRequest;
    public final CreativeFactory<Creative> registry;
    public final InterstitialListener listener;
    public volatile boolean loaded;

    public InterstitialAd(Context context, PlayerClient client, AdRequest adRequest, CreativeFactory<Creative> registry, InterstitialListener listener) {
        this.context = context;
        this.client = client;
        this.adRequest = adRequest;
        this.registry = registry;
        this.listener = listener;
    }

    public void load(AdLoadListener loadListener) {
        loaded = true;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
}
