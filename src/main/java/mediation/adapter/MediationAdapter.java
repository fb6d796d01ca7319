/*
 * Mediation adapter for which each load method builds a format-specific ad bound to one shared
 * PlayerClient and the inherited registry, then runs that ad's load through Threads.execute.
 * Interstitial and rewarded ads enter the inherited loadedAds under their request id only when
 * their load callback reports success. Banners load with no callback and are never stored.
 * session, registry and loadedAds come from BaseAdapter.
 */
package mediation.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import ads.AdLoadListener;
import ads.AdRequest;

import client.PlayerClient;

import config.PlayerConfig;

import formats.BannerAd;
import formats.InterstitialAd;
import formats.RewardedAd;

import mediation.Adapter;
import mediation.BannerListener;
import mediation.BaseAdapter;
import mediation.Creative;
import mediation.CreativeFactory;
import mediation.InterstitialListener;
import mediation.RewardedListener;
import mediation.Threads;

import session.ClientSession;

public class MediationAdapter extends BaseAdapter implements Adapter {

    /**
     * Shared by every ad this adapter builds and by the session set up in the constructor.
     */
    private PlayerClient client;

    /**
     * Makes one client from the player id and wraps that same client in the inherited session.
     */
    public MediationAdapter(CreativeFactory<Creative> creativeFactory, String playerId) {
        super(creativeFactory);
        client = new PlayerClient(new PlayerConfig(playerId));
        session = new ClientSession(client);
    }

    @Override
    public void loadInterstitial(Context context, AdRequest adRequest, InterstitialListener interstitialRequestListener) {
        // The ad is built on the caller's thread and only its load is handed to Threads.execute.
        // The caller's listener goes to the ad, separate from the store-on-load callback below.
        final InterstitialAd ad = new InterstitialAd(context, client, adRequest, registry, interstitialRequestListener);

        Threads.execute(new Runnable() {
            @Override
            public void run() {
                ad.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Stored under the request id only on success; a load that never calls
                        // back leaves no entry.
                        loadedAds.put(adRequest.getId(), ad);
                    }
                });
            }
        });
    }

    @Override
    public void loadRewarded(Context context, AdRequest adRequest, RewardedListener rewardedRequestListener) {
        // Follows the same build-then-load-elsewhere steps as loadInterstitial, with the rewarded
        // listener.
        final RewardedAd ad = new RewardedAd(context, client, adRequest, registry, rewardedRequestListener);

        Threads.execute(new Runnable() {
            @Override
            public void run() {
                ad.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // A later load with the same request id is put under the same key as this
                        // one.
                        loadedAds.put(adRequest.getId(), ad);
                    }
                });
            }
        });
    }

    @Override
    public void loadBanner(Context context, RelativeLayout parentRelativeLayout,
                           AdRequest adRequest, int adWidth, int adHeight,
                           BannerListener mediationBannerRequestListener) {
        final BannerAd ad = new BannerAd(context, parentRelativeLayout, client, adRequest, adWidth, adHeight,
                registry, mediationBannerRequestListener);

        Threads.execute(new Runnable() {
            @Override
            public void run() {
                // The null callback means banners are never added to loadedAds.
                ad.load(null);
            }
        });
    }
}
