/*
 * Holds one shared string constant, TAG, whose value is "VastAdLoad".
 */
package app.ad.render;

import org.jetbrains.annotations.NotNull;

public final class VastConstants {

    @NotNull
    public static final String TAG = "VastAdLoad";
}
