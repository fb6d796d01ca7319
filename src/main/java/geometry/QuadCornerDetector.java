/*
 * Finds four corner points of a black shape around a centre point. detect grows a box from the
 * constructor's starting square until no border line holds black. From each corner it then slides
 * a diagonal inward until findBlackOnSegment hits black, and orderCorners reorders the four hits
 * and shifts each by one pixel. NotFoundException follows if the starting square leaves the image,
 * any side reaches the image edge, or a corner search finds nothing.
 */
package geometry;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class QuadCornerDetector {

  /**
   * Default edge length of the starting square, giving 5 pixels on each side of the centre.
   */
  private static final int MAX_SEARCH = 10;
  private static final int MIN_STEP = 1;

  private final BitMatrix matrix;
  private final int width;
  private final int height;
  private final int left;
  private final int right;
  private final int top;
  private final int bottom;

  /**
   * The default centre is the image centre (width / 2, height / 2).
   */
  public QuadCornerDetector(BitMatrix matrix) throws NotFoundException {
    this(matrix, MAX_SEARCH, matrix.getWidth() / 2, matrix.getHeight() / 2);
  }

  /**
   * Builds the square quadX ± maxSearch/2 by quadY ± maxSearch/2; a 100 × 80 image with the
   * defaults gives x 45 to 55 and y 35 to 45. A square below zero or past the last row or column
   * is rejected at once.
   */
  public QuadCornerDetector(BitMatrix matrix, int maxSearch, int quadX, int quadY)
      throws NotFoundException {
    this.matrix = matrix;
    width = matrix.getWidth();
    height = matrix.getHeight();
    int half = maxSearch / 2;
    left = quadX - half;
    right = quadX + half;
    top = quadY - half;
    bottom = quadY + half;

    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Picks one of two fixed orders by comparing a's x with width / 2, and shifts each point one
   * pixel in a fixed direction per slot.
   */
  private ResultPoint[] orderCorners(ResultPoint a, ResultPoint b, ResultPoint c, ResultPoint d) {
    float aX = a.getX();
    float aY = a.getY();
    float bX = b.getX();
    float bY = b.getY();
    float cX = c.getX();
    float cY = c.getY();
    float dX = d.getX();
    float dY = d.getY();
    // Both branches list d, b, c, a in that order; the comparison only picks the sign of each
    // one-pixel shift.
    if (aX < width / 2.0f) {
      return new ResultPoint[] {
          new ResultPoint(dX - 1, dY + 1),
          new ResultPoint(bX + 1, bY + 1),
          new ResultPoint(cX - 1, cY - 1),
          new ResultPoint(aX + 1, aY - 1),
      };
    } else {
      return new ResultPoint[] {
          new ResultPoint(dX + 1, dY + 1),
          new ResultPoint(bX + 1, bY - 1),
          new ResultPoint(cX - 1, cY + 1),
          new ResultPoint(aX - 1, aY - 1),
      };
    }
  }

  /**
   * Checks from..to inclusive, along row fixed when xMajor and along column fixed otherwise, and
   * stops at the first black pixel.
   */
  private boolean hasBlackAlongLine(int from, int to, int fixed, boolean xMajor)  {
    if (xMajor) {
      for (int x = from; x <= to; x++) {
        if (matrix.get(x, fixed)) {
          return true;
        }
      }
    } else {
      for (int y = from; y <= to; y++) {
        if (matrix.get(fixed, y)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Samples round(length) points from (x1, y1) toward (x2, y2), stopping one step short of the
   * second end. For (10, 20) to (13, 17) the length is 4.24, giving samples (10, 20), (11, 19),
   * (12, 19) and (12, 18).
   */
  private ResultPoint findBlackOnSegment(float x1, float y1, float x2, float y2) {

    int dist = MathUtil.round(MathUtil.distance(x1, y1, x2, y2));
    float xStep = (x2 - x1) / dist;
    float yStep = (y2 - y1) / dist;

    for (int i = 0; i < dist; i++) {
      int x = MathUtil.round(x1 + i * xStep);
      int y = MathUtil.round(y1 + i * yStep);
      if (matrix.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }
    return null;
  }

  public ResultPoint[] detect() throws NotFoundException {

    int l = left;
    int r = right;
    int t = top;
    int b = bottom;

    boolean sizeExceeded = false;
    boolean blackOnBorder = true;
    boolean anyBlackOnBorder = false;

    boolean setRight = false;
    boolean setBottom = false;
    boolean setLeft = false;
    boolean setTop = false;

    // Push each side outward while it still touches black pixels.
    while (blackOnBorder) {
      // Reset on each pass. A side that moves for black sets it again, because a grown side
      // lengthens the lines the other sides must recheck.
      blackOnBorder = false;

      // Until this side has met black once, white columns also push it outward; after that it
      // stops at the first white column. The other three sides follow the same rule.
      boolean rightBlack = true;
      while ((rightBlack || !setRight) && r < width) {
        rightBlack = hasBlackAlongLine(t, b, r, false);
        if (rightBlack) {
          r++;
          setRight = true;
          blackOnBorder = true;
        } else if (!setRight)  {
          r++;
        }
      }
      // Reaching the image width means the shape cannot be enclosed; the else branches below treat
      // the other sides the same way.
      if (r < width) {

        boolean bottomBlack = true;
        while ((bottomBlack || !setBottom) && b < height) {
          bottomBlack = hasBlackAlongLine(l, r, b, true);
          if (bottomBlack) {
            b++;
            setBottom = true;
            blackOnBorder = true;
          } else if (!setBottom) {
            b++;
          }
        }

        if (b < height) {

          boolean leftBlack = true;
          while ((leftBlack || !setLeft) && l >= 0) {
            leftBlack = hasBlackAlongLine(t, b, l, false);
            if (leftBlack) {
              l--;
              setLeft = true;
              blackOnBorder = true;
            } else if (!setLeft) {
              l--;
            }
          }

          if (l >= 0) {

            boolean topBlack = true;
            while ((topBlack || !setTop) && t >= 0) {
              topBlack = hasBlackAlongLine(l, r, t, true);
              if (topBlack) {
                t--;
                blackOnBorder = true;
                setTop = true;
              } else if (!setTop) {
                t--;
              }
            }
            if (t < 0) {
              sizeExceeded = true;
              break;
            }
          } else {
            sizeExceeded = true;
            break;
          }
        } else {
          sizeExceeded = true;
          break;
        }
      } else {
        sizeExceeded = true;
        break;
      }

      if (blackOnBorder) {
        anyBlackOnBorder = true;
      }
    }

    if (sizeExceeded || !anyBlackOnBorder) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Every corner search tries diagonals for i = 1 to r - l - 1, using the box width as the limit
    // for all four corners.
    int maxSize = r - l;

    ResultPoint firstBlackPointOnLongerSide = null;
    for (int i = 1; i < maxSize; i++) {
      // The diagonal from (l, b - i) to (l + i, b) cuts off the bottom-left corner. Growing i
      // moves it inward until it crosses black; the later loops do the same for the top-left,
      // top-right and bottom-right corners.
      firstBlackPointOnLongerSide = findBlackOnSegment(l, b - i, l + i, b);
      if (firstBlackPointOnLongerSide != null) {
        break;
      }
    }

    if (firstBlackPointOnLongerSide == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint lastBlackPointOnLongerSide = null;
    for (int i = 1; i < maxSize; i++) {
      lastBlackPointOnLongerSide = findBlackOnSegment(l, t + i, l + i, t);
      if (lastBlackPointOnLongerSide != null) {
        break;
      }
    }

    if (lastBlackPointOnLongerSide == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint lastBlackPointOnShorterSide = null;
    for (int i = 1; i < maxSize; i++) {
      lastBlackPointOnShorterSide = findBlackOnSegment(r, t + i, r - i, t);
      if (lastBlackPointOnShorterSide != null) {
        break;
      }
    }

    if (lastBlackPointOnShorterSide == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint firstBlackPointOnShorterSide = null;
    for (int i = 1; i < maxSize; i++) {
      firstBlackPointOnShorterSide = findBlackOnSegment(r, b - i, r - i, b);
      if (firstBlackPointOnShorterSide != null) {
        break;
      }
    }

    if (firstBlackPointOnShorterSide == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // a, b, c, d are the bottom-right, bottom-left, top-right and top-left hits, so the result
    // lists top-left, bottom-left, top-right, bottom-right.
    return orderCorners(firstBlackPointOnShorterSide, firstBlackPointOnLongerSide,
        lastBlackPointOnShorterSide, lastBlackPointOnLongerSide);
  }
}
