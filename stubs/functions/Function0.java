// Stand-in for the Kotlin runtime's kotlin.jvm.functions.Function0 under a renamed package.
package functions;

public interface Function0<R> {
    R invoke();
}
