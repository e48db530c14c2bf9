package lt.selmera.chart.chart2D;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A single data point in a series. draw() records the tipRectangle that tip lookup then uses.
 */
public abstract class ChartPoint {

  Rectangle tipRectangle = null;

  public abstract void draw(Graphics g, ChartPointSeries series);

  /**
   * Returns normalized center of this point.
   */
  public abstract NormalizedPoint2D getCenter(Graphics g, ChartPointSeries series);

  /**
   * Initializes ChartPoint. Normally it will set point key values to given
   * series. May be overriden, by default does nothing returning false.
   *
   * @return true if this point had changed key values after registration
   *         in series.
   */
  public boolean registerOn(ChartPointSeries series) {
    return false;
  }

  /** May be overriden, by default returns "&lt;no tip&gt;" =). */
  public String tip(ChartPointSeries series) {
    return "<no tip>";
  }

  /** Returns this point's tip, if its tipRectangle contains given point. */
  public String tipAt(ChartPointSeries series, Point point) {
    // Until the point has been drawn, its tipRectangle is null and it never returns a tip.
    return
      tipRectangle != null && tipRectangle.contains(point.x, point.y) ?
        tip(series) :
        null;
  }
}
