// Stand-in for the Kotlin runtime's kotlin.jvm.internal.Intrinsics under a renamed name:
// checkParam = checkNotNullParameter, equal = areEqual.
package intrinsics;

public final class Checks {
    private Checks() {
    }

    public static void checkParam(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
