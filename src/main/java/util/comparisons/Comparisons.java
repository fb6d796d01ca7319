/*
 * Static facade whose every method delegates to ValueComparisons or OrderComparisons, using raw
 * Comparable and Comparator types. It extends ComparisonsBase and has a private constructor.
 */
package util.comparisons;

import kotlin.SinceKotlin;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Comparisons extends ComparisonsBase {
    private Comparisons() {
    }

    @SinceKotlin(version = "1.4")
    public static float maxOf(float a, @NotNull float... b) {
        return ValueComparisons.maxOf(a, b);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static Comparable maxOf(@NotNull Comparable a, @NotNull Comparable b) {
        return ValueComparisons.maxOf(a, b);
    }

    /**
     * Both arguments may be null; the ordering of nulls is left to OrderComparisons.
     */
    public static int compareValues(@Nullable Comparable a, @Nullable Comparable b) {
        return OrderComparisons.compareValues(a, b);
    }

    @SinceKotlin(version = "1.4")
    public static float minOf(float a, @NotNull float... b) {
        return ValueComparisons.minOf(a, b);
    }

    @NotNull
    public static Comparator naturalOrder() {
        return OrderComparisons.naturalOrder();
    }

    @NotNull
    public static Comparator reverseOrder() {
        return OrderComparisons.reverseOrder();
    }
}
