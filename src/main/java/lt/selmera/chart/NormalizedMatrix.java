/*
 * Holds a grid of doubles and changes it in place: scaling to 0..1 between given or found bounds,
 * a log transform, and 3x3 or 5x5 weighted smoothing. Each step overwrites z, so the order of
 * calls decides the result.
 */
package lt.selmera.chart;

/**
* Represents data range in form convenient for 3D data domains.
*/

public class NormalizedMatrix {
  public final int resolutionX;
  public final int resolutionY;
  /**
   * Indexed z[x][y]; the outer array runs over x, each inner array over y.
   */
  public double[][] z;
  /**
  *  Normalize data range so that it is scaled from 0 to 1.
  */
  public void normalize(double min, double max) {
    // Linear map: min becomes 0 and max becomes 1. With min 2 and max 6, the value 5 becomes 0.75.
    double range = max - min;
    for (int y = 0; y < resolutionY; y++)
      for (int x = 0; x < resolutionX; x++)
        z[x][y] = (z[x][y] - min) / range;
  }
  /**
  *  Normalize data range so that it is scaled from 0 to 1.<br>
  *  Values set to POSITIVE or NEGATIVE_INFINITY are ignored when finding the boundaries.
  */
  public void normalize() {
    // The bounds start at the opposite extremes, so the first finite value sets both. Infinite
    // cells are skipped in the search but still go through the scaling.
    double min = Double.MAX_VALUE;
    double max = -Double.MAX_VALUE;
    for (int y = 0; y < resolutionY; y++)
      for (int x = 0; x < resolutionX; x++) {
        if (z[x][y] > max && z[x][y] != Double.POSITIVE_INFINITY) max = z[x][y];
        if (z[x][y] < min && z[x][y] != Double.NEGATIVE_INFINITY) min = z[x][y];
      }
    normalize(min, max);
  }
  /**
  * Increase range based precision by taking logarithmic scale.
  */
  public void logBase(double base) {
    // base is added before the log; with base 1, a value of 0 becomes 0.
    for (int y = 0; y < resolutionY; y++)
      for (int x = 0; x < resolutionX; x++)
        z[x][y] = Math.log(z[x][y] + base);
  }

  /**
  * Smoother 3x3.
  */
  public void soften3x3() {
    // A copy with a one-cell border that repeats the edge values, so the kernel can read
    // neighbours of edge cells.
    double[][] v = new double[resolutionX + 2][resolutionY + 2];
    for (int x = 0; x < resolutionX; x++) {
      System.arraycopy(z[x], 0, v[x + 1], 1, resolutionY);
      v[x + 1][0] = v[x + 1][1];
      v[x + 1][resolutionY + 1] = v[x + 1][resolutionY];
    }
    // The whole padded column, already padded along y, is copied, so the corners repeat the corner
    // cells.
    System.arraycopy(v[1], 0, v[0], 0, resolutionY + 2);
    System.arraycopy(v[resolutionX], 0, v[resolutionX + 1], 0, resolutionY + 2);
    // The weights 1 2 1 / 2 3 2 / 1 2 1 add up to 15, so a constant matrix stays unchanged.
    for (int y = 0; y < resolutionY; y++)
      for (int x = 0; x < resolutionX; x++)
        z[x][y] = (v[x][y] * 1 + v[x + 1][y] * 2 + v[x + 2][y] * 1 + v[x][y + 1] * 2
                      + v[x + 1][y + 1] * 3 + v[x + 2][y + 1] * 2 + v[x][y + 2] * 1 + v[x + 1][y + 2] * 2 + v[x + 2][y + 2] * 1)
            / 15;
  }

  /**
  * Smoother 5x5.
  */
  public void soften5x5() {
    // Same padding as the 3x3 case, but the border is two cells wide to fit the 5x5 kernel.
    double[][] v = new double[resolutionX + 4][resolutionY + 4];
    for (int x = 0; x < resolutionX; x++) {
      System.arraycopy(z[x], 0, v[x + 2], 2, resolutionY);
      v[x + 2][0] = v[x + 2][1] = v[x + 2][2];
      v[x + 2][resolutionY + 3] = v[x + 2][resolutionY + 2] = v[x + 2][resolutionY + 1];
    }
    System.arraycopy(v[2], 0, v[0], 0, resolutionY + 4);
    System.arraycopy(v[2], 0, v[1], 0, resolutionY + 4);
    System.arraycopy(v[resolutionX + 1], 0, v[resolutionX + 2], 0, resolutionY + 4);
    System.arraycopy(v[resolutionX + 1], 0, v[resolutionX + 3], 0, resolutionY + 4);
    // The row weights add up to 4, 9, 14, 9 and 4, a total of 40, which is the divisor.
    for (int y = 0; y < resolutionY; y++)
      for (int x = 0; x < resolutionX; x++)
        z[x][y] = (v[x][y] * 0 + v[x + 1][y] * 1 + v[x + 2][y] * 2 + v[x + 3][y] * 1 + v[x + 4][y] * 0 + v[x][y + 1]
                      * 1 + v[x + 1][y + 1] * 2 + v[x + 2][y + 1] * 3 + v[x + 3][y + 1] * 2 + v[x + 4][y + 1] * 1 + v[x][y + 2]
                      * 2 + v[x + 1][y + 2] * 3 + v[x + 2][y + 2] * 4 + v[x + 3][y + 2] * 3 + v[x + 4][y + 2] * 2 + v[x][y + 3]
                      * 1 + v[x + 1][y + 3] * 2 + v[x + 2][y + 3] * 3 + v[x + 3][y + 3] * 2 + v[x + 4][y + 3] * 1 + v[x][y + 4]
                      * 0 + v[x + 1][y + 4] * 1 + v[x + 2][y + 4] * 2 + v[x + 3][y + 4] * 1 + v[x + 4][y + 4] * 0)
            / 40;
  }

  /**  Create a NormalizedMatrix. */
  public NormalizedMatrix(int resX, int resY) {
    this.resolutionX = resX;
    this.resolutionY = resY;
    z = new double[resolutionX][resolutionY];
  }
}
