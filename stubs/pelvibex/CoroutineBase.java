// Stand-in for a part of the Kotlin runtime's coroutine intrinsics facade (kotlin.coroutines.intrinsics.IntrinsicsKt,
// renamed): the COROUTINE_SUSPENDED marker a suspending call returns when it will resume later.
package pelvibex;

public class CoroutineBase {
    private static final Object SUSPENDED = new Object() {
        @Override
        public String toString() {
            return "COROUTINE_SUSPENDED";
        }
    };

    public static Object suspended() {
        return SUSPENDED;
    }
}
