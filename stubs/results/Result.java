// Stand-in for the Kotlin runtime's kotlin.Result under a renamed package. As in Kotlin, a result travels unboxed
// (the value, or a Failure holding the exception): wrapFailure is the inline constructor (it returns its argument)
// and wrap boxes the unboxed value into a Result.
package results;

public final class Result {
    public final Object value;

    private Result(Object value) {
        this.value = value;
    }

    public static Object wrap(Object value) {
        return new Result(value);
    }

    public static Object wrapFailure(Object value) {
        return value;
    }

    /**
     * Compared by identity here, whereas Kotlin's Failure equals any Failure holding an equal
     * exception.
     */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
