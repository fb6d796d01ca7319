/*
 * Numeric helpers for the geometry code: Euclidean distance for float or int coordinates, an int
 * array sum, and rounding.
 */
package geometry;

public final class MathUtil {

  private MathUtil() {
  }

  public static float distance(float aX, float aY, float bX, float bY) {
    float xDiff = aX - bX;
    float yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  public static float distance(int aX, int aY, int bX, int bY) {
    int xDiff = aX - bX;
    int yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  public static int sum(int[] array) {
    int count = 0;
    for (int a : array) {
      count += a;
    }
    return count;
  }

  /**
   * Rounds half away from zero, so 2.5 gives 3 and -2.5 gives -3, since the cast then truncates
   * toward zero.
   */
  public static int round(float d) {
    return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
  }
}
