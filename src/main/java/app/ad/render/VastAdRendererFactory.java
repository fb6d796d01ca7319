package app.ad.render;

import android.content.Context;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2;

import org.jetbrains.annotations.NotNull;

import ads.vast.VastLoader;
import ads.vast.VastLoaderProvider;
import dec.DecLoaderDefaults;
import events.CustomUserEventBuilderService;
import kotlin.jvm.internal.Intrinsics;
import model.FullscreenAdContent;
import model.FullscreenAdOptions;

/**
 * Factory for VAST ad renderers.
 */
public final class VastAdRendererFactory {

    /**
     * Creates a VAST ad renderer.
     *
     * @param context Context for the renderer
     * @param customUserEventBuilderService Service for building custom user events
     * @param bid Bid response containing ad information
     * @param options Render options for the ad
     * @param externalLinkHandler Handler for external links
     * @param loadVast Loader for VAST ads
     * @param decLoader Loader for DEC content
     */
    @NotNull
    public static final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2<FullscreenAdContent> createRenderer(
            @NotNull Context context,
            @NotNull CustomUserEventBuilderService customUserEventBuilderService,
            @NotNull com.moloco.sdk.internal.ortb.model.b_2 bid,
            @NotNull FullscreenAdOptions options,
            @NotNull ExternalLinkHandler externalLinkHandler,
            boolean isMute,
            @NotNull VastLoader loadVast,
            @NotNull DecLoader decLoader) {
        // isMute is a primitive and needs no null check.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(bid, "bid");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        Intrinsics.checkNotNullParameter(loadVast, "loadVast");
        Intrinsics.checkNotNullParameter(decLoader, "decLoader");
        // The constructor takes both loaders before the link handler, so the argument order
        // differs from this method's parameter order.
        return new j0_2(context, customUserEventBuilderService, bid, options, loadVast, decLoader, externalLinkHandler, isMute);
    }

    /**
     * Default-argument bridge. Bit n of mask marks parameter n as omitted, and handler is not read.
     */
    public static /* synthetic */ com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2 createWithDefaults$default(
            Context context,
            CustomUserEventBuilderService customUserEventBuilderService, com.moloco.sdk.internal.ortb.model.b_2 bid,
            FullscreenAdOptions options,
            ExternalLinkHandler externalLinkHandler,
            boolean isMute,
            VastLoader loadVast,
            DecLoader decLoader,
            int mask,
            Object handler) {
        // Bit 64 is the seventh parameter: when it is set, the passed loader is ignored and a new
        // one is built from the context.
        if ((mask & 64) != 0) {
            loadVast = VastLoaderProvider.create(context);
        }
        // Bit 128 is the eighth parameter: when it is set, the default DEC loader replaces the
        // passed one.
        if ((mask & 128) != 0) {
            decLoader = DecLoaderDefaults.Companion.INSTANCE.create();
        }
        return createRenderer(context, customUserEventBuilderService, bid, options, externalLinkHandler, isMute, loadVast, decLoader);
    }
}
