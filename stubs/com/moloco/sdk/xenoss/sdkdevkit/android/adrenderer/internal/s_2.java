// Stand-in for an internal standard renderer of the Moloco SDK under its obfuscated name
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2): holds what the renderer is made of.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.content.Context;

import app.ad.render.ExternalLinkHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2;
import model.AdContent;
import model.AdOptions;
import model.Watermark;

public class s_2 implements h_2<AdContent> {
    public final Context context;
    public final String adm;
    public final AdOptions options;
    public final ExternalLinkHandler externalLinkHandler;
    public final Watermark watermark;

    public s_2(Context context, String adm, AdOptions options, ExternalLinkHandler externalLinkHandler, Watermark watermark) {
        this.context = context;
        this.adm = adm;
        this.options = options;
        this.externalLinkHandler = externalLinkHandler;
        this.watermark = watermark;
    }
}
