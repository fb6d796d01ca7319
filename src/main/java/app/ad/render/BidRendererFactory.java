/*
 * Builds fullscreen renderers from a bid, a mute flag, a watermark, a VAST loader and a DEC
 * loader. createRenderer null-checks its object arguments and constructs a new renderer on each
 * call. The $default bridge first swaps in loaders from their default providers where the mask
 * asks, then delegates to createRenderer.
 */
package app.ad.render;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import ads.vast.VastLoader;
import ads.vast.VastLoaderProvider;
import dec.DecLoaderDefaults;
import kotlin.jvm.internal.Intrinsics;
import model.FullscreenAdContent;
import model.FullscreenAdOptions;
import model.Watermark;

public final class BidRendererFactory {

    @NotNull
    public static final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2<FullscreenAdContent, FullscreenAdOptions> createRenderer(
        @NotNull Context context,
        @NotNull com.moloco.sdk.internal.ortb.model.b_2 bid,
        boolean isMute,
        @NotNull Watermark watermark,
        @NotNull VastLoader loadVast,
        @NotNull DecLoader decLoader
    ) {
        // isMute is a primitive boolean, so it is the one argument not checked here.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bid, "bid");
        Intrinsics.checkNotNullParameter(watermark, "watermark");
        Intrinsics.checkNotNullParameter(loadVast, "loadVast");
        Intrinsics.checkNotNullParameter(decLoader, "decLoader");
        // The constructor takes the two loaders before isMute and watermark, which differs from
        // this method's parameter order; keep the mapping aligned when either signature changes.
        return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2(
            context,
            bid,
            loadVast,
            decLoader,
            isMute,
            watermark
        );
    }

    /**
     * Default-argument bridge: each set bit of mask replaces that parameter with its default, and handler
     * is not read.
     */
    public static /* synthetic */ com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2 createWithDefaults$default(
        Context context,
        com.moloco.sdk.internal.ortb.model.b_2 bid,
        boolean isMute,
        Watermark watermark,
        VastLoader loadVast,
        DecLoader decLoader,
        int mask,
        Object handler
    ) {
        // Bit 16 marks the fifth parameter (loadVast) and bit 32 the sixth (decLoader). No other
        // bits are tested, so context, bid, isMute and watermark always pass through as given.
        // Example: mask 48 replaces both loaders, while mask 16 replaces only loadVast.
        if ((mask & 16) != 0) {
            loadVast = VastLoaderProvider.create(context);
        }
        if ((mask & 32) != 0) {
            decLoader = DecLoaderDefaults.Companion.INSTANCE.create();
        }
        return createRenderer(context, bid, isMute, watermark, loadVast, decLoader);
    }
}
