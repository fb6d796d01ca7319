/*
 * Finds four edge points of a black region in a binary image by scanning outward from the image
 * centre. detect calls scanForEdge in a fixed order: upward rows set a top limit, leftward and
 * rightward columns are bounded by it, downward rows by left and right, and a last upward scan
 * stays inside that box. Each scan measures one row or column per step with findRunBounds and
 * stops at the first one with no run.
 */
package geometry;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

@Deprecated
public final class BoundsFinder {

  private static final int MAX_RUN = 32;

  private final BitMatrix matrix;

  public BoundsFinder(BitMatrix matrix) {
    this.matrix = matrix;
  }

  /**
   * Measures the black run through the midpoint of [scanStart, scanEnd), not through any caller
   * position. It runs along row fixed when xMajor, else along column fixed, and crosses a white
   * gap only when black follows within maxRun. Example: range 0 to 10, maxRun 2, black at 3..6 and
   * 9 gives {3, 9}, because the gap at 7 and 8 is bridged and the white below 3 runs out the
   * range; a run of one pixel or none gives null.
   */
  private int[] findRunBounds(int fixed, int maxRun, int scanStart, int scanEnd, boolean xMajor) {
    int center = (scanStart + scanEnd) / 2;
    int end = center;
    while (end >= scanStart) {
      boolean black = xMajor ? matrix.get(end, fixed) : matrix.get(fixed, end);
      if (black) {
         end--;
      } else {
        int trialEnd = end;
        do {
          BitMatrix m = this.matrix;
          boolean blackNow = xMajor ? m.get(trialEnd, fixed) : m.get(fixed, trialEnd);
          if (blackNow) {
            break;
          }
          trialEnd--;
        } while (trialEnd >= scanStart);
        if (trialEnd < scanStart || end - trialEnd > maxRun) {
          break;
        }
        end = trialEnd;
      }
    }
    int start = end + 1;


    end = center;
    while (end < scanEnd) {
      boolean black = xMajor ? matrix.get(end, fixed) : matrix.get(fixed, end);
      if (black) {
        end++;
      } else {
        int trialEnd = end;
        do {
          BitMatrix m = this.matrix;
          boolean blackNow = xMajor ? m.get(trialEnd, fixed) : m.get(fixed, trialEnd);
          if (blackNow) {
            break;
          }
          trialEnd++;
        } while (trialEnd < scanEnd);
        if (trialEnd >= scanEnd || trialEnd - end > maxRun) {
          break;
        }
        end = trialEnd;
      }
    }
    end--;

    return end > start ? new int[] {start, end} : null;
  }

  /**
   * Steps rows by direction when startOther is 0, else columns by startOther, and returns a point
   * on the last line that had a run. It throws NotFoundException if the first line has none or the
   * bounds run out first. The point takes the run's start if the run lies before startPos
   * (startEdge for columns), and its end if the run begins at or after it. For a run straddling
   * that position, a non-positive step takes the larger end and a positive step the smaller.
   */
  private ResultPoint scanForEdge(
      int startPos,
      int startOther,
      int minPos,
      int maxPos,
      int startEdge,
      int direction,
      int minEdge,
      int stop,
      int maxWhiteRun)
      throws NotFoundException {
    int[] result = null;
    int[] prevResult;
    int pos = startPos;
    int edge = startEdge;
    while (edge < stop && edge >= minEdge && pos < maxPos && pos >= minPos) {
      if (startOther == 0) {
        prevResult = result;
        result = findRunBounds(edge, maxWhiteRun, minPos, maxPos, true);
      } else {
        prevResult = result;
        result = findRunBounds(pos, maxWhiteRun, minEdge, stop, false);
      }
      if (result == null) {
        if (prevResult == null) {
          break;
        }
        if (startOther == 0) {
          int prev = edge - direction;
          if (prevResult[0] < startPos) {
             if (prevResult[1] > startPos) {
               return new ResultPoint(prevResult[direction <= 0 ? 1 : 0], prev);
             }
             return new ResultPoint(prevResult[0], prev);
          }
          return new ResultPoint(prevResult[1], prev);
        }
        pos -= startOther;
        int prevN = prevResult[0];
        if (prevN < startEdge) {
          if (prevResult[1] > startEdge) {
            return new ResultPoint(pos, prevResult[startOther >= 0 ? 1 : 0]);
          }
          return new ResultPoint(pos, prevResult[0]);
        }
        return new ResultPoint(pos, prevResult[1]);
      }
      edge += direction;
      pos += startOther;
    }
    throw NotFoundException.getNotFoundInstance();
  }

  public ResultPoint[] detect() throws NotFoundException {
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int centerY = height / 2;
    int centerX = width / 2;
    // A 1024-pixel-wide image gives a step of 4; anything under 512 pixels steps one pixel at a
    // time.
    int stepX = Math.max(1, width / 256);
    int stepY = Math.max(1, height / 256);

    int top = (int) scanForEdge(centerX, 0, 0, width, centerY, -stepY, 0, height, centerX / 2)
      .getY() - 1;

    ResultPoint leftPoint = scanForEdge(centerX, -stepX, 0, width, centerY, 0, top, height, centerY / 2);
    int left = (int) leftPoint.getX() - 1;
    ResultPoint rightPoint = scanForEdge(centerX, stepX, left, width, centerY, 0, top, height, centerY / 2);
    int right = (int) rightPoint.getX() + 1;
    ResultPoint bottomPoint = scanForEdge(centerX, 0, left, right, centerY, stepY, top, height, centerX / 2);
    int bottom = (int) bottomPoint.getY() + 1;

    // Repeats the upward scan inside left, right and bottom with half the earlier gap allowance;
    // points come back as top, left, right, bottom.
    return new ResultPoint[] {
        scanForEdge(centerX, 0, left, right, centerY, -stepY, top, bottom, centerX / 4),
        leftPoint,
        rightPoint,
        bottomPoint,
    };
  }
}
