// Stand-in for the Kotlin runtime's kotlin.jvm.functions.Function2 under a renamed package.
package functions;

public interface Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
