/*
 * Holds seven nullable strings for DEC content: app icon URI, app name, call-to-action text and
 * URL, and three tracking URLs. It acts as an immutable value with Kotlin data-class members.
 * Values are set once in the constructor; copy and copy$default yield modified instances, and the
 * componentN accessors allow destructuring. equals and hashCode cover all seven fields, with two
 * nulls counted as equal.
 */
package app.ad.render;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
/**
 * Data model for the DEC content.
 */

public final class DecContent {

    /**
     * A $stable value of 0 marks the class as stable for Compose, which fits its fields all being
     * final strings.
     */
    public static final int $stable = 0;

    @Nullable
    public final String appIconUri;

    @Nullable
    public final String appName;

    @Nullable
    public final String ctaText;

    @Nullable
    public final String ctaTrackingUrl;

    @Nullable
    public final String ctaUrl;

    @Nullable
    public final String impressionTrackingUrl;

    @Nullable
    public final String skipToDECTrackingUrl;

    /**
     * Each set bit of mask keeps this instance's value for the matching constructor parameter
     * instead of the argument: bit 1 is appIconUri, and so on through bit 64 for
     * skipToDECTrackingUrl. Example: mask 127 returns an equal copy whatever the arguments, while
     * mask 126 replaces only appIconUri. handler is not read.
     */
    public static DecContent copy$default(DecContent dec, String appIconUri, String appName, String ctaText, String ctaUrl, String ctaTrackingUrl, String impressionTrackingUrl, String skipToDECTrackingUrl, int mask, Object handler) {
        return dec.copy((mask & 1) != 0 ? dec.appIconUri : appIconUri,
                (mask & 2) != 0 ? dec.appName : appName,
                (mask & 4) != 0 ? dec.ctaText : ctaText,
                (mask & 8) != 0 ? dec.ctaUrl : ctaUrl,
                (mask & 16) != 0 ? dec.ctaTrackingUrl : ctaTrackingUrl,
                (mask & 32) != 0 ? dec.impressionTrackingUrl : impressionTrackingUrl,
                (mask & 64) != 0 ? dec.skipToDECTrackingUrl : skipToDECTrackingUrl);
    }

    @Nullable
    public final String component1() {
        return this.appIconUri;
    }

    @Nullable
    public final String component2() {
        return this.appName;
    }

    @Nullable
    public final String component3() {
        return this.ctaText;
    }

    /**
     * The componentN methods follow constructor order, not field declaration order, so component4
     * is ctaUrl and component5 is ctaTrackingUrl.
     */
    @Nullable
    public final String component4() {
        return this.ctaUrl;
    }

    @Nullable
    public final String component5() {
        return this.ctaTrackingUrl;
    }

    @Nullable
    public final String component6() {
        return this.impressionTrackingUrl;
    }

    @Nullable
    public final String component7() {
        return this.skipToDECTrackingUrl;
    }

    /**
     * Builds the new instance from exactly the given values; a null argument stays null rather
     * than falling back to this instance's value.
     */
    @NotNull
    public final DecContent copy(@Nullable String appIconUri, @Nullable String appName, @Nullable String ctaText, @Nullable String ctaUrl, @Nullable String ctaTrackingUrl, @Nullable String impressionTrackingUrl, @Nullable String skipToDECTrackingUrl) {
        return new DecContent(appIconUri, appName, ctaText, ctaUrl, ctaTrackingUrl, impressionTrackingUrl, skipToDECTrackingUrl);
    }

    /**
     * Returns false for null or other types. Fields are then compared in constructor order with
     * null-aware equality, and the first mismatch ends the check.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DecContent)) {
            return false;
        }
        DecContent decContent = (DecContent) other;
        if (!Intrinsics.areEqual(this.appIconUri, decContent.appIconUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, decContent.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ctaText, decContent.ctaText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ctaUrl, decContent.ctaUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ctaTrackingUrl, decContent.ctaTrackingUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.impressionTrackingUrl, decContent.impressionTrackingUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.skipToDECTrackingUrl, decContent.skipToDECTrackingUrl);
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order as h = h * 31 + fieldHash, with null counting as 0
        // and int overflow wrapping, so equal instances hash alike. Example: only
        // skipToDECTrackingUrl set to "a" (hash 97) gives 97; only ctaTrackingUrl "a" gives 97 *
        // 31 * 31 = 93217.
        return ((((((((((((this.appIconUri == null ? 0 : this.appIconUri.hashCode()) * 31) + (this.appName == null ? 0 : this.appName.hashCode())) * 31) + (this.ctaText == null ? 0 : this.ctaText.hashCode())) * 31) + (this.ctaUrl == null ? 0 : this.ctaUrl.hashCode())) * 31) + (this.ctaTrackingUrl == null ? 0 : this.ctaTrackingUrl.hashCode())) * 31) + (this.impressionTrackingUrl == null ? 0 : this.impressionTrackingUrl.hashCode())) * 31) + (this.skipToDECTrackingUrl != null ? this.skipToDECTrackingUrl.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // The text begins with "DEC(" rather than the class name and lists fields in constructor
        // order, printing null for absent values.
        return "DEC(appIconUri=" + this.appIconUri + ", appName=" + this.appName + ", ctaText=" + this.ctaText + ", ctaUrl=" + this.ctaUrl + ", ctaTrackingUrl=" + this.ctaTrackingUrl + ", impressionTrackingUrl=" + this.impressionTrackingUrl + ", skipToDECTrackingUrl=" + this.skipToDECTrackingUrl + ")";
    }

    /**
     * All seven values are stored as given, with no validation, trimming or defaulting.
     */
    public DecContent(@Nullable String appIconUri, @Nullable String appName, @Nullable String ctaText, @Nullable String ctaUrl, @Nullable String ctaTrackingUrl, @Nullable String impressionTrackingUrl, @Nullable String skipToDECTrackingUrl) {
        this.appIconUri = appIconUri;
        this.appName = appName;
        this.ctaText = ctaText;
        this.ctaUrl = ctaUrl;
        this.ctaTrackingUrl = ctaTrackingUrl;
        this.impressionTrackingUrl = impressionTrackingUrl;
        this.skipToDECTrackingUrl = skipToDECTrackingUrl;
    }

    /**
     * The getX accessors return the same fields as the componentN methods and exist alongside
     * them.
     */
    @Nullable
    public final String getAppIconUri() {
        return this.appIconUri;
    }

    @Nullable
    public final String getAppName() {
        return this.appName;
    }

    @Nullable
    public final String getCtaText() {
        return this.ctaText;
    }

    @Nullable
    public final String getCtaTrackingUrl() {
        return this.ctaTrackingUrl;
    }

    @Nullable
    public final String getCtaUrl() {
        return this.ctaUrl;
    }

    @Nullable
    public final String getImpressionTrackingUrl() {
        return this.impressionTrackingUrl;
    }

    @Nullable
    public final String getSkipToDECTrackingUrl() {
        return this.skipToDECTrackingUrl;
    }
}
