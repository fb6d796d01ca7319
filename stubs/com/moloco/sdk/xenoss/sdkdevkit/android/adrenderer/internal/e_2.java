// Stand-in for an internal fullscreen renderer of a bid of the Moloco SDK under its obfuscated name
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2): holds what the renderer is made of.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.content.Context;

import ads.vast.VastLoader;
import app.ad.render.DecLoader;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2;
import model.FullscreenAdContent;
import model.FullscreenAdOptions;
import model.Watermark;

public class e_2 implements b_2<FullscreenAdContent, FullscreenAdOptions> {
    public final Context context;
    public final com.moloco.sdk.internal.ortb.model.b_2 bid;
    public final VastLoader loadVast;
    public final DecLoader decLoader;
    public final boolean isMute;
    public final Watermark watermark;

    public e_2(Context context, com.moloco.sdk.internal.ortb.model.b_2 bid, VastLoader loadVast, DecLoader decLoader, boolean isMute, Watermark watermark) {
        this.context = context;
        this.bid = bid;
        this.loadVast = loadVast;
        this.decLoader = decLoader;
        this.isMute = isMute;
        this.watermark = watermark;
    }
}
