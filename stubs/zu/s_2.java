// Stand-in for the Checker Framework's org.checkerframework.framework.qual.LiteralKind (checker-qual), renamed:
// the constants the project's qualifier declarations name.
package zu;

public enum s_2 {
    STRING
}
