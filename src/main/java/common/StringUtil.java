/*
 * Null-safe emptiness checks built on TextUtils.
 */
package common;

import android.text.TextUtils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Same test as isEmpty, so text of only spaces is not blank here.
     */
    public static boolean isBlank(String text) {
        return isEmpty(text);
    }
}
