// Stand-in for the Kotlin runtime's kotlin.jvm.internal.DefaultConstructorMarker under a renamed package:
// the type of the last parameter of default-argument constructors; only null is passed.
package runtime;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
