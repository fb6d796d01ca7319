// Stand-in for Jetpack Compose's androidx.compose.ui.geometry.Offset (compose-ui-geometry): an offset packed in a
// long, x in the high 32 bits and y in the low 32 bits as float bits; members under the mangled names the app calls.
package androidx.compose.ui.geometry;

public final class Offset {
    public static float getX_impl(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY_impl(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
