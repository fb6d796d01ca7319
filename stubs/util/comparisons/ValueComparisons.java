// Stand-in for a part of the Kotlin runtime's kotlin.comparisons.ComparisonsKt facade (renamed): maxOf / minOf.
package util.comparisons;

public final class ValueComparisons {
    private ValueComparisons() {
    }

    public static float maxOf(float a, float[] others) {
        float max = a;
        for (float e : others) {
            max = Math.max(max, e);
        }
        return max;
    }

    public static float minOf(float a, float[] others) {
        float min = a;
        for (float e : others) {
            min = Math.min(min, e);
        }
        return min;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Comparable maxOf(Comparable a, Comparable b) {
        return a.compareTo(b) >= 0 ? a : b;
    }
}
