/*
 * Builds a banner renderer that, besides the markup, link handler and watermark, also receives a
 * custom user event builder service. Every argument is null-checked, and a new
 * CustomEventBannerRenderer is returned on each call.
 */
package app.ad.render;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import events.CustomUserEventBuilderService;
import kotlin.jvm.internal.Intrinsics;
import model.AdContent;
import model.AdOptions;
import model.Watermark;

public final class CustomEventBannerRendererFactory {

    @NotNull
    public static final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2<AdContent, AdOptions> createRenderer(
        @NotNull Context context,
        @NotNull CustomUserEventBuilderService customUserEventBuilderService,
        @NotNull String adm,
        @NotNull ExternalLinkHandler externalLinkHandler,
        @NotNull Watermark watermark
    ) {
        // The checks run before construction, so a null argument throws here and never reaches the
        // renderer.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(adm, "adm");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        Intrinsics.checkNotNullParameter(watermark, "watermark");
        return new CustomEventBannerRenderer(
            context,
            customUserEventBuilderService,
            adm,
            externalLinkHandler,
            watermark
        );
    }
}
