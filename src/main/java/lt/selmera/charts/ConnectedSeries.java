/*
 * Draws every point and joins each to the one before it with a straight line in lineColor, red by
 * default.
 */
package lt.selmera.charts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class ConnectedSeries extends ChartPointSeries {
  public ConnectedSeries(ChartPointProvider provider, XAxis xAxis, YAxis yAxis){
    super(provider, xAxis, yAxis);
  }

  public void draw(Graphics g, Rectangle chartArea) {
    Point pPrev = null;
    Point p;
    for(int t=0; t<provider.pointCount(); t++){
      p = provider.point(t).draw(g, this, chartArea);
      // Set on each pass because drawing a point may change the color.
      g.setColor(lineColor);
      // A point whose draw returns null leaves a gap: no line reaches it or leaves it.
      if (p!=null && pPrev!=null)
      g.drawLine(pPrev.x, pPrev.y, p.x, p.y);
      pPrev = p;
    }
  }
  
  public void setColor(Color color) {
    lineColor = color;
  }
  
  Color lineColor = Color.red;
}
