/*
 * Static helper that returns Icon.getUri for the given icon.
 */
package icon.compat;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class IconUriGetter {

    public static Uri getUri(Icon icon) {
        return icon.getUri();
    }
}
