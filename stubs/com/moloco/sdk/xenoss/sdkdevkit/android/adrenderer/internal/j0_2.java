// Stand-in for an internal VAST renderer of the Moloco SDK under its obfuscated name
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2): holds what the renderer is made of.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.content.Context;

import ads.vast.VastLoader;
import app.ad.render.DecLoader;
import app.ad.render.ExternalLinkHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2;
import events.CustomUserEventBuilderService;
import model.FullscreenAdContent;
import model.FullscreenAdOptions;

public class j0_2 implements h_2<FullscreenAdContent> {
    public final Context context;
    public final CustomUserEventBuilderService customUserEventBuilderService;
    public final com.moloco.sdk.internal.ortb.model.b_2 bid;
    public final FullscreenAdOptions options;
    public final VastLoader loadVast;
    public final DecLoader decLoader;
    public final ExternalLinkHandler externalLinkHandler;
    public final boolean isMute;

    public j0_2(Context context, CustomUserEventBuilderService customUserEventBuilderService, com.moloco.sdk.internal.ortb.model.b_2 bid, FullscreenAdOptions options, VastLoader loadVast, DecLoader decLoader, ExternalLinkHandler externalLinkHandler, boolean isMute) {
        this.context = context;
        this.customUserEventBuilderService = customUserEventBuilderService;
        this.bid = bid;
        this.options = options;
        this.loadVast = loadVast;
        this.decLoader = decLoader;
        this.externalLinkHandler = externalLinkHandler;
        this.isMute = isMute;
    }
}
