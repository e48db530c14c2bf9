/*
 * A mutable pair of normalized x and y coordinates that the projector turns into screen points.
 */
package lt.selmera.chart.chart2D;

import lt.selmera.chart.NormalizedPoint;

public class NormalizedPoint2D implements NormalizedPoint {
  public NormalizedPoint2D() {
  }

  public NormalizedPoint2D(double x, double y) {
    this.x = x;
    this.y = y;
  }

  // --- public fields :

  public double x, y;
}
