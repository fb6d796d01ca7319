/*
 * Static no-op versions of four ads-loader listener events. Each takes the listener and, for load
 * errors and playback-state changes, the event payload, then returns without calling or changing
 * anything.
 */
package app.ads3;

import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.datasource.DataSpec;
import io.bidmachine.media3.exoplayer.source.ads.AdsLoader;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;

public final class AdsEventStubs {
    public static void onAdClicked(AdsLoader.EventListener eventListener) {}

    public static void onAdLoadError(AdsLoader.EventListener eventListener, AdsMediaSource.AdLoadException adLoadException, DataSpec dataSpec) {}

    public static void onAdPlaybackState(AdsLoader.EventListener eventListener, AdPlaybackState adPlaybackState) {}

    public static void onAdTapped(AdsLoader.EventListener eventListener) {}
}
