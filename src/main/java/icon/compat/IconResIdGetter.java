/*
 * Static helper that returns Icon.getResId for the given icon.
 */
package icon.compat;

import android.graphics.drawable.Icon;

public final class IconResIdGetter {

    public static int getResId(Icon icon) {
        return icon.getResId();
    }
}
