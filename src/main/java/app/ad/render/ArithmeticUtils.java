package app.ad.render;

public final class ArithmeticUtils {

    /**
     * Multiplies an int by a float.
     */
    public static final float multiply(int value, float factor) {
        // The int becomes a float first, so ints above 2^24 lose precision.
        return (float) value * factor;
    }

    /**
     * Divides an int by a float.
     */
    public static final float divide(int value, float divisor) {
        return (float) value / divisor;
    }
}
