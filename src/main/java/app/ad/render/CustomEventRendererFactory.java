/*
 * Creates a renderer over AdContent from markup, render options, a link handler, a watermark and a
 * custom user event builder service. Unlike the banner factories, it takes AdOptions as an
 * argument rather than carrying them as a type parameter of the result.
 */
package app.ad.render;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import events.CustomUserEventBuilderService;
import kotlin.jvm.internal.Intrinsics;
import model.AdContent;
import model.AdOptions;
import model.Watermark;

public final class CustomEventRendererFactory {

    @NotNull
    public static final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2<AdContent> createRenderer(
        @NotNull Context context,
        @NotNull CustomUserEventBuilderService customUserEventBuilderService,
        @NotNull String adm,
        @NotNull AdOptions options,
        @NotNull ExternalLinkHandler externalLinkHandler,
        @NotNull Watermark watermark
    ) {
        // Arguments are checked in declaration order, so the first null one is the name reported
        // in the thrown exception.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(adm, "adm");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        Intrinsics.checkNotNullParameter(watermark, "watermark");
        // The constructor receives the six arguments in the same order this method declares them.
        return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2(
            context,
            customUserEventBuilderService,
            adm,
            options,
            externalLinkHandler,
            watermark
        );
    }
}
