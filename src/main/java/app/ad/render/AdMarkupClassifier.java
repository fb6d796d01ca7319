/*
 * Sorts ad markup into VAST, MRAID or static by searching it for marker substrings, ignoring case,
 * through one shared instance.
 */
package app.ad.render;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import model.AdMarkupType;

public final class AdMarkupClassifier {

    @NotNull
    public static final AdMarkupClassifier INSTANCE = new AdMarkupClassifier();

    public final boolean isMraidMarkup(@NotNull String adm) {
        Intrinsics.checkNotNullParameter(adm, "adm");
        return StringsKt.contains(adm, "mraid.js", true);
    }

    public final boolean isVastMarkup(@NotNull String adm) {
        Intrinsics.checkNotNullParameter(adm, "adm");
        return StringsKt.contains(adm, "<VAST", true);
    }

    @NotNull
    public final AdMarkupType classify(@NotNull String adm) {
        Intrinsics.checkNotNullParameter(adm, "adm");
        // VAST is tested first, so markup containing both "<VAST" and "mraid.js" is classified as
        // VAST. Markup with neither marker, including an empty string, falls back to STATIC.
        if (isVastMarkup(adm)) {
            return AdMarkupType.VAST;
        }
        return isMraidMarkup(adm) ? AdMarkupType.MRAID : AdMarkupType.STATIC;
    }
}
