// Stand-in for the Kotlin runtime's kotlin.NoWhenBranchMatchedException under a renamed package.
package errors;

public class NoBranchMatchedException extends RuntimeException {
    public NoBranchMatchedException() {
    }
}
