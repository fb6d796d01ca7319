/*
 * Checks that the context, markup, link handler and watermark are non-null, then wraps them in a
 * BannerRenderer typed over AdContent and AdOptions.
 */
package app.ad.render;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import model.AdContent;
import model.AdOptions;
import model.Watermark;

public final class BannerRendererFactory {

    @NotNull
    public static final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2<AdContent, AdOptions> createRenderer(
        @NotNull Context context,
        @NotNull String adm,
        @NotNull ExternalLinkHandler externalLinkHandler,
        @NotNull Watermark watermark
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adm, "adm");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        Intrinsics.checkNotNullParameter(watermark, "watermark");
        // A fresh BannerRenderer is built on every call; nothing is cached or shared between
        // calls.
        return new BannerRenderer(context, adm, externalLinkHandler, watermark);
    }
}
