// Stand-in for a part of kotlinx-coroutines' SystemPropsKt facade (renamed): the processor count and the raw
// system property.
package app.codec;

public final class ValueSource {
    private ValueSource() {
    }

    public static int getDefaultSize() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String decodeText(String key) {
        try {
            return System.getProperty(key);
        } catch (SecurityException e) {
            return null;
        }
    }
}
