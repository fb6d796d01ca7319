// Stand-in for a part of kotlinx-coroutines' SystemPropsKt facade (renamed): system properties read as a number
// within a range, a string or a flag, each with its default; the $default forms fill the range bounds the mask
// leaves out (min 1, max the type's maximum).
package app.codec;

public final class ValueParser {
    private ValueParser() {
    }

    public static int parseInt(String key, int defaultValue, int min, int max) {
        return (int) parseLong(key, defaultValue, min, max);
    }

    public static long parseLong(String key, long defaultValue, long min, long max) {
        String text = ValueSource.decodeText(key);
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + key + "' has unrecognized value '" + text + "'");
        }
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + key + "' should be in range " + min + ".." + max
                    + ", but is '" + value + "'");
        }
        return value;
    }

    public static String encodeText(String key, String defaultValue) {
        String text = ValueSource.decodeText(key);
        return text != null ? text : defaultValue;
    }

    public static boolean checkFlag(String key, boolean defaultValue) {
        String text = ValueSource.decodeText(key);
        return text != null ? Boolean.parseBoolean(text) : defaultValue;
    }

    public static int parseInt$default(String key, int defaultValue, int min, int max, int mask, Object marker) {
        return parseInt(key, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    public static long parseLong$default(String key, long defaultValue, long min, long max, int mask, Object marker) {
        return parseLong(key, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Long.MAX_VALUE : max);
    }
}
