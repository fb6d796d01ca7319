// Stand-in for an internal renderer with custom user events of the Moloco SDK under its obfuscated name
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2): holds what the renderer is made of.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.content.Context;

import app.ad.render.ExternalLinkHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2;
import events.CustomUserEventBuilderService;
import model.AdContent;
import model.AdOptions;
import model.Watermark;

public class a0_2 implements h_2<AdContent> {
    public final Context context;
    public final CustomUserEventBuilderService customUserEventBuilderService;
    public final String adm;
    public final AdOptions options;
    public final ExternalLinkHandler externalLinkHandler;
    public final Watermark watermark;

    public a0_2(Context context, CustomUserEventBuilderService customUserEventBuilderService, String adm, AdOptions options, ExternalLinkHandler externalLinkHandler, Watermark watermark) {
        this.context = context;
        this.customUserEventBuilderService = customUserEventBuilderService;
        this.adm = adm;
        this.options = options;
        this.externalLinkHandler = externalLinkHandler;
        this.watermark = watermark;
    }
}
