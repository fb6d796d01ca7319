// Stand-in for the Checker Framework's org.checkerframework.framework.qual.TypeUseLocation (checker-qual), renamed:
// the constants the project's qualifier declarations name.
package zu;

public enum i0_2 {
    LOWER_BOUND,
    UPPER_BOUND
}
