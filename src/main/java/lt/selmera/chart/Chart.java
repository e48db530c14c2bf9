package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
* Generic interface for all commonly used charts.
*
*@see AbstractChart
*/
public interface Chart {
  /**
   * Called before painting; the chart needs both values to draw.
   */
  public void setContainer(ChartContainer c, Rectangle a);
  public ChartContainer container();
  public Projector projector();
  public void paint(Graphics g);
  public String tipAt(Point where);
  public void refresh();
  public void invalidate();
}
