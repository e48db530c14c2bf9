/*
 * Base for series built from a ChartPointProvider and a pair of axes. Points receive this series
 * as owner and reach the axes through it to map and register their values.
 */
package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class ChartPointSeries implements ChartSeries {
  public ChartPointSeries(ChartPointProvider provider, XAxis xAxis, YAxis yAxis) {
    this.provider = provider;
    this.xAxis = xAxis;
    this.yAxis = yAxis;
  }

  public abstract void draw(Graphics g, Rectangle chartArea);
  
  public void drawPoint(Graphics g, Rectangle chartArea, ChartPoint point) {
    point.draw(g, this, chartArea);
  }

  /**
   * Returns the tip of the first point, in provider order, whose hit area contains p, or null if
   * none does.
   */
  public String tipAt(Point p) {
    String tip=null;
    for(int t=0; t<provider.pointCount() && tip==null; t++) 
      tip = provider.point(t).tipAt(this, p);
    return tip;  
  }

  protected ChartPointProvider provider;
  public XAxis xAxis;
  public YAxis yAxis;
}
