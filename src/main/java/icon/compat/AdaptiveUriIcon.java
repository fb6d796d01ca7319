/*
 * Static helper building an adaptive Icon from a content Uri through the platform factory.
 */
package icon.compat;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class AdaptiveUriIcon {

    public static Icon createWithAdaptiveBitmapContentUri(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
