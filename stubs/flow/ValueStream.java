// Stand-in for a video player SDK's observable value (likely kotlinx.coroutines StateFlow), under the renamed name the
// fragments import: named as a type only.
package flow;

public interface ValueStream<T> {}
