/*
 * Checks the corner finders against ZXing on made-up images. QuadCornerDetector must give exactly
 * the points WhiteRectangleDetector gives, and BoundsFinder those of the deprecated
 * MonochromeRectangleDetector, in the same order. Each image is a BitMatrix that is all white
 * except for one black box drawn with setRegion. A blank grid must throw NotFoundException, as
 * ZXing does.
 */
package geometry;

import static org.junit.Assert.assertEquals;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MonochromeRectangleDetector;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import org.junit.Test;

public class QuadCornerDetectorTest {

    /** A black box drawn at (left, top), size w x h, on a white image; the detector must find ZXing's corners. */
    private static void assertCornersOfBox(int width, int height, int left, int top, int w, int h) throws Exception {
        BitMatrix bits = new BitMatrix(width, height);
        // setRegion(left, top, width, height) blackens a w x h block: for (30, 35, 40, 30) that is
        // x 30 to 69 and y 35 to 64.
        bits.setRegion(left, top, w, h);
        ResultPoint[] found = new QuadCornerDetector(bits).detect();
        ResultPoint[] expected = new WhiteRectangleDetector(bits).detect();
        assertEquals(4, found.length);
        for (int i = 0; i < 4; i++) {
            // A delta of 0 demands identical floats, point by point in ZXing's order.
            assertEquals(expected[i].getX(), found[i].getX(), 0f);
            assertEquals(expected[i].getY(), found[i].getY(), 0f);
        }
    }

    @Test
    public void findsTheCornersOfABoxOnASquareImage() throws Exception {
        assertCornersOfBox(100, 100, 30, 35, 40, 30);
    }

    @Test
    public void findsTheCornersOfABoxOnAnImageWiderThanHigh() throws Exception {
        assertCornersOfBox(200, 80, 60, 20, 90, 40);
    }

    @Test(expected = com.google.zxing.NotFoundException.class)
    public void aBlankImageHasNoCorners() throws Exception {
        new QuadCornerDetector(new BitMatrix(60, 60)).detect();
    }

    /** BoundsFinder on images wider and higher than square: the bounds ZXing's own scan of the box finds. */
    @Test
    @SuppressWarnings("deprecation")
    public void boundsFinderFindsABoxOnImagesThatAreNotSquare() throws Exception {
        for (int[] size : new int[][] {{200, 100}, {100, 200}}) {
            BitMatrix bits = new BitMatrix(size[0], size[1]);
            // The box covers the middle half: on 200 x 100 that is x 50 to 149 and y 25 to 74.
            bits.setRegion(size[0] / 4, size[1] / 4, size[0] / 2, size[1] / 2);
            ResultPoint[] found = new BoundsFinder(bits).detect();
            ResultPoint[] expected = new MonochromeRectangleDetector(bits).detect();
            for (int i = 0; i < 4; i++) {
                assertEquals(expected[i].getX(), found[i].getX(), 0f);
                assertEquals(expected[i].getY(), found[i].getY(), 0f);
            }
        }
    }
}
