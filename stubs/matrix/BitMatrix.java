// Stand-in for ZXing's BitMatrix under the renamed name the geometry code imports; it wraps the real
// com.google.zxing.common.BitMatrix (ZXing core).
package matrix;

public final class BitMatrix {
    private final com.google.zxing.common.BitMatrix bits;

    public BitMatrix(com.google.zxing.common.BitMatrix bits) {
        this.bits = bits;
    }

    public boolean get(int x, int y) {
        return bits.get(x, y);
    }

    public int getWidth() {
        return bits.getWidth();
    }

    public int getHeight() {
        return bits.getHeight();
    }
}
