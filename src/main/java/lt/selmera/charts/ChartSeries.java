/*
 * What Chart needs from a series: painting into the plot rectangle and tip text at a mouse point.
 */
package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public interface ChartSeries {
  void draw(Graphics g, Rectangle chartArea);
  public String tipAt(Point p);
}
