/*
 * Static helper that returns Icon.getType for the given icon.
 */
package icon.compat;

import android.graphics.drawable.Icon;

public final class IconTypeGetter {

    public static int getType(Icon icon) {
        return icon.getType();
    }
}
