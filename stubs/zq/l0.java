// Stand-in for the Kotlin runtime's kotlin.jvm.internal.Intrinsics under a renamed (obfuscated) name:
// p(Object, String) is checkNotNullParameter.
package zq;

public final class l0 {
    private l0() {
    }

    public static void p(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
