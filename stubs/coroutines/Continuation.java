// Stand-in for the Kotlin runtime's kotlin.coroutines.Continuation under a renamed package. resumeWith takes an
// unboxed result: the value, or a results.Result.Failure.
package coroutines;

/**
 * Kotlin's Continuation also exposes a coroutine context; this one has none.
 */
public interface Continuation<T> {
    void resumeWith(Object result);
}
