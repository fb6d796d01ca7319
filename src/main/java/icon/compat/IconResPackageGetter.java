/*
 * Static helper that returns Icon.getResPackage for the given icon.
 */
package icon.compat;

import android.graphics.drawable.Icon;

public final class IconResPackageGetter {

    public static String getResPackage(Icon icon) {
        return icon.getResPackage();
    }
}
