// Stand-in for the Kotlin runtime's kotlin.jvm.functions.Function0 under a second renamed name (peldero/ErrorChecks):
// a lambda giving the error to throw.
package functions;

public interface ErrorProvider {
    Object invoke();
}
