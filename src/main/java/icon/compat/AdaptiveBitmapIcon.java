/*
 * Static helper building an adaptive-bitmap Icon through Icon.createWithAdaptiveBitmap.
 */
package icon.compat;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public final class AdaptiveBitmapIcon {

    public static Icon createWithAdaptiveBitmap(Bitmap bits) {
        return Icon.createWithAdaptiveBitmap(bits);
    }
}
