// Stand-in for the Moloco SDK's banner renderer, under the renamed name the fragments use: holds what the banner is
// made of.
package app.ad.render;

import android.content.Context;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2;
import model.AdContent;
import model.AdOptions;
import model.Watermark;

public class BannerRenderer implements b_2<AdContent, AdOptions> {
    public final Context context;
    public final String adm;
    public final ExternalLinkHandler externalLinkHandler;
    public final Watermark watermark;

    public BannerRenderer(Context context, String adm, ExternalLinkHandler externalLinkHandler, Watermark watermark) {
        this.context = context;
        this.adm = adm;
        this.externalLinkHandler = externalLinkHandler;
        this.watermark = watermark;
    }
}
