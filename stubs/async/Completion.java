// Stand-in for the Kotlin runtime's kotlin.coroutines.Continuation under a second renamed name
// (app/request/RemoteFetcher): named as a type only.
package async;

public interface Completion<T> {
}
