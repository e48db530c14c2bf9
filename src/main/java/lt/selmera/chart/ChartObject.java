package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;

/**
* Generic interface for all objects located inside a chart window.
* It defines basic methods that can draw itself and get some basic functionalities.
* <code>ChartObjects</code> can be mixed in chart in whatever proportions.
*
* @see AbstractChartObject
*/
public interface ChartObject {
  /**
   * Allow chart object to manage its chart window projecting data to.
   */
  public void setChart(Chart chart);

  /**
   * Return a tip text for an element located at supplied location.
   */
  public String tipAt(Point where);
  /**
   * Method for rendering an element onto a supplied graphics context.
   * Implementation of these method must correctly perform all required settings
   * of graphics context by itself.
   */
  public void draw(Graphics g);
}
