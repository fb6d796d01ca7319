// Stand-in for Jetpack Compose's androidx.compose.ui.unit.IntSize (compose-ui-unit): a size packed in a long,
// width in the high 32 bits and height in the low 32 bits; members under the mangled names the app calls.
package androidx.compose.ui.unit;

public final class IntSize {
    public static int getWidth_impl(long packed) {
        return (int) (packed >> 32);
    }

    public static int getHeight_impl(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }
}
