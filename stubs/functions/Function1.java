// Stand-in for the Kotlin runtime's kotlin.jvm.functions.Function1 under a renamed package.
package functions;

public interface Function1<P1, R> {
    R invoke(P1 p1);
}
