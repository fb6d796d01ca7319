// Stand-in for Jetpack Compose's androidx.compose.ui.layout.LayoutCoordinatesKt (compose-ui): the node's
// top-left corner (Offset zero, packed as 0) mapped to the root.
package androidx.compose.ui.layout;

public final class LayoutCoordinatesKt {
    public static long positionInRoot(LayoutCoordinates coordinates) {
        return coordinates.localToRoot_MK_Hz9U(0L);
    }
}
