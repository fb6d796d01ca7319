/*
 * Finds a dimension resource by decoded name, type and package and returns its pixel offset, or 0
 * when getIdentifier returns no id.
 */
package app.device;

import android.content.Context;

import util.StringDecoder;

public class DimensionUtils {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return resourceId > 0 ? context.getResources().getDimensionPixelOffset(resourceId) : 0;
    }

}
