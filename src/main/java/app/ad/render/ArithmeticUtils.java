package app.ad.render;

public final class ArithmeticUtils {

    /**
     * Multiplies an int by a float.
     */
    public static final float multiply(int $this$multiply, float factor) {
        // The int becomes a float first, so ints above 2^24 lose precision.
        return (float) $this$multiply * factor;
    }

    /**
     * Divides an int by a float.
     */
    public static final float divide(int $this$divide, float divisor) {
        return (float) $this$divide / divisor;
    }
}
