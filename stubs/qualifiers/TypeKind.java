// Stand-in for the Checker Framework's org.checkerframework.framework.qual.TypeKind (checker-qual), renamed:
// the constants the project's qualifier declarations name.
package qualifiers;

public enum TypeKind {
    BOOLEAN,
    BYTE,
    CHAR,
    DOUBLE,
    FLOAT,
    INT,
    LONG,
    SHORT
}
