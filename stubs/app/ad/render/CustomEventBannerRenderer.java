// Stand-in for the Moloco SDK's banner renderer with custom user events, under the renamed name the fragments use.
package app.ad.render;

import android.content.Context;

import events.CustomUserEventBuilderService;
import model.Watermark;

public class CustomEventBannerRenderer extends BannerRenderer {
    public final CustomUserEventBuilderService customUserEventBuilderService;

    public CustomEventBannerRenderer(Context context, CustomUserEventBuilderService customUserEventBuilderService,
                                     String adm, ExternalLinkHandler externalLinkHandler, Watermark watermark) {
        super(context, adm, externalLinkHandler, watermark);
        this.customUserEventBuilderService = customUserEventBuilderService;
    }
}
