package lt.selmera.chart.chart2D;

import java.awt.Graphics;

/**
 * A point with x and y keys that are mapped through the series' axis mappers. It draws nothing but
 * still takes part in the line and the axis keys.
 */
public class InvisibleDot extends ChartPoint {

  // --- fields :

  Object xValue, yValue;

  // --- constructors :

  public InvisibleDot(Object xValue, Object yValue) {
    this.xValue = xValue;
    this.yValue = yValue;
  }

  // --- public methods :

  /** Does nothing. */
  public void draw(Graphics g, ChartPointSeries series) {}

  /** Returns a point of the mapped <code>xValue</code> and <code>yValue</code>. */
  public NormalizedPoint2D getCenter(Graphics g, ChartPointSeries series) {
    double x = series.xMapper.map(xValue);
    double y = series.yMapper.map(yValue);
    return new NormalizedPoint2D(x, y);
  }

  /** Returns true if new keys had been registered on axes. */
  public boolean registerOn(ChartPointSeries series) {
    // Uses the non-short-circuit | so both axes always register their keys.
    return
      super.registerOn(series) |
      series.xMapper.registerKey(xValue) |
      series.yMapper.registerKey(yValue);
  }

  /** Returns formatted <code>yValue</code>. */
  public String tip(ChartPointSeries series) {
    return " " + series.yMapper.formatKey(yValue) + " ";
  }

  // --- accessor methods :

  public Object xValue() {
    return xValue;
  }

  public Object yValue() {
    return yValue;
  }
}
