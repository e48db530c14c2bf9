/*
 * Turns a coordinate pair into a NormalizedPoint2D, either as a new object or by writing it into a
 * point the caller supplies.
 */
package lt.selmera.chart.chart2D;

import lt.selmera.chart.NormalizedPoint;
import lt.selmera.chart.PlainMapper;

public class PlainMapper2D implements PlainMapper {
  public NormalizedPoint map(double x, double y) {
    return new NormalizedPoint2D(x, y);
  }

  /**
   * The supplied point must be a NormalizedPoint2D or the cast fails; it is filled in and returned
   * rather than allocating a new one.
   */
  public NormalizedPoint map(double x, double y, NormalizedPoint np) {
    NormalizedPoint2D np2D = (NormalizedPoint2D)np;
    np2D.x = x;
    np2D.y = y;
    return np;
  }
}
