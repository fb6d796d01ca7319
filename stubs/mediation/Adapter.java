// Stand-in for an unnamed mediation SDK's adapter interface, under the renamed name the fragments import: loads the
// three ad formats.
package mediation;

import android.content.Context;
import android.widget.RelativeLayout;

import ads.AdRequest;

public interface Adapter {
    void loadInterstitial(Context context, AdRequest adRequest, InterstitialListener listener);

    void loadRewarded(Context context, AdRequest adRequest, RewardedListener listener);

    void loadBanner(Context context, RelativeLayout parent, AdRequest adRequest, int width, int height, BannerListener listener);
}
