/*
 * Null-checks markup, render options, a link handler and a watermark, then returns a new renderer
 * over AdContent built from them and the Context. It matches the custom-event factory except that
 * it takes no custom user event builder service.
 */
package app.ad.render;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import model.AdContent;
import model.AdOptions;
import model.Watermark;

public final class StandardRendererFactory {

    @NotNull
    public static final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2<AdContent> createRenderer(
        @NotNull Context context,
        @NotNull String adm,
        @NotNull AdOptions options,
        @NotNull ExternalLinkHandler externalLinkHandler,
        @NotNull Watermark watermark
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adm, "adm");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        Intrinsics.checkNotNullParameter(watermark, "watermark");
        // Arguments are forwarded in parameter order, and each call creates a separate instance.
        return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2(context, adm, options, externalLinkHandler, watermark);
    }
}
