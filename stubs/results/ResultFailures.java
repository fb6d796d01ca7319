// Stand-in for the Kotlin runtime's kotlin.ResultKt under a renamed name: createFailure makes the unboxed failure.
package results;

public final class ResultFailures {
    private ResultFailures() {
    }

    public static Object createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }
}
