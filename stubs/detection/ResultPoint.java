// Stand-in for ZXing's ResultPoint under the renamed name the geometry code imports; it is the real
// com.google.zxing.ResultPoint (ZXing core).
package detection;

public class ResultPoint extends com.google.zxing.ResultPoint {
    public ResultPoint(float x, float y) {
        super(x, y);
    }
}
