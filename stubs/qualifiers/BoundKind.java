// Stand-in for the Checker Framework's org.checkerframework.framework.qual.TypeUseLocation (checker-qual), renamed:
// the constants the project's qualifier declarations name.
package qualifiers;

public enum BoundKind {
    EXCEPTION_PARAMETER,
    EXPLICIT_LOWER_BOUND,
    EXPLICIT_UPPER_BOUND,
    IMPLICIT_LOWER_BOUND,
    IMPLICIT_UPPER_BOUND,
    LOCAL_VARIABLE,
    LOWER_BOUND,
    RECEIVER,
    RESOURCE_VARIABLE,
    RETURN
}
