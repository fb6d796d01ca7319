// Stand-in for an unnamed mediation SDK's banner ad, under the renamed name the fragments import: a plain ad that loads
// at once (ads are a service this app does not rebuild) and tells the load listener, when one is given.
package formats;

import android.content.Context;
import android.widget.RelativeLayout;

import ads.AdLoadListener;
import ads.AdRequest;
import client.PlayerClient;
import mediation.BannerListener;
import mediation.Creative;
import mediation.CreativeFactory;

public class BannerAd {
    public BannerAd(Context context, RelativeLayout parent, PlayerClient client, AdRequest adRequest, int width, int height, CreativeFactory<Creative> registry, BannerListener listener) {
    }

    public void load(AdLoadListener loadListener) {
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
}
