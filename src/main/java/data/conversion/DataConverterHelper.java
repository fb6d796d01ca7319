/*
 * Wraps a DataConverter with static helpers that either give a typed value or fall back to a
 * caller-supplied default. Each OrNull helper passes null as the converter's own fallback
 * argument. Each OrDefault helper asks the converter for a nullable result and substitutes the
 * default itself.
 */
package data.conversion;

import androidx.annotation.Nullable;

import io.bidmachine.utils.data.DataConverter;

public final class DataConverterHelper {

    /**
     * When the converter yields null, the default is returned. For example, a null result with def
     * true gives true. Otherwise the converted value is unboxed and returned.
     */
    public static boolean toBooleanOrDefault(DataConverter dc, @Nullable Object arg, boolean def) {
        Boolean result = dc.toBooleanOrNull(arg);
        return result != null ? result : def;
    }

    @Nullable
    public static Boolean toBooleanOrNull(DataConverter dc, @Nullable Object arg) {
        return dc.toBooleanOrNull(arg, null);
    }

    /**
     * Follows the same pattern as toBooleanOrDefault. A null converter result with def 1.5 returns
     * 1.5.
     */
    public static double toDoubleOrDefault(DataConverter dc, @Nullable Object arg, double def) {
        Double result = dc.toDoubleOrNull(arg);
        return result != null ? result : def;
    }

    @Nullable
    public static Double toDoubleOrNull(DataConverter dc, @Nullable Object arg) {
        return dc.toDoubleOrNull(arg, null);
    }

    public static float toFloatOrDefault(DataConverter dc, @Nullable Object arg, float def) {
        Float result = dc.toFloatOrNull(arg);
        return result != null ? result : def;
    }

    @Nullable
    public static Float toFloatOrNull(DataConverter dc, @Nullable Object arg) {
        return dc.toFloatOrNull(arg, null);
    }

    /**
     * Uses the converter's Integer variant, so the default applies whenever that variant returns
     * null.
     */
    public static int toIntOrDefault(DataConverter dc, @Nullable Object arg, int def) {
        Integer result = dc.toIntegerOrNull(arg);
        return result != null ? result : def;
    }

    @Nullable
    public static Integer toIntegerOrNull(DataConverter dc, @Nullable Object arg) {
        return dc.toIntegerOrNull(arg, null);
    }

    @Nullable
    public static Object toObjectOrNull(DataConverter dc, @Nullable Object arg) throws Exception {
        return dc.toOrNull(arg, null);
    }

    @Nullable
    public static String toStringOrNull(DataConverter dc, @Nullable Object arg) {
        return dc.toStringOrNull(arg, null);
    }

}
