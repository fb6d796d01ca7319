// Stand-in for Jetpack Compose's androidx.compose.ui.layout.LayoutCoordinates (compose-ui): a laid-out node's
// size (packed IntSize) and its mapping of a local offset (packed Offset) to the root; mangled names as in Compose.
package androidx.compose.ui.layout;

public interface LayoutCoordinates {
    long getSize_YbymL2g();

    long localToRoot_MK_Hz9U(long relativeToLocal);
}
