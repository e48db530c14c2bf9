/*
 * Draws gray grid lines across the plot rectangle at the label positions of the given axes, so
 * lines meet the ticks; a null axis skips its direction.
 */
package lt.selmera.charts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Grid {
  public Grid( XAxis xAxis, YAxis yAxis){
    this.xAxis = xAxis;
    this.yAxis = yAxis;
    gridColor = Color.gray;
  }
  public void draw(Graphics g,Rectangle r ) {
    g.setColor(gridColor);

    // Horizontal lines, one per Y label; vertical lines for the X labels follow.
    if (yAxis!=null)
    for(int t=0; t<yAxis.mapper.labelCount(); t++) {
      int y = yAxis.mapLabel(r, t);
      g.drawLine(r.x, y, r.x+r.width, y);
    }

    if (xAxis!=null)
    for(int t=0; t<xAxis.mapper.labelCount(); t++) {
      int x = xAxis.mapLabel(r, t);
      g.drawLine(x, r.y, x, r.y+r.height);
    }

  }
  public void setGridColor(Color color) {
    gridColor = color;
  }
  XAxis xAxis;
  YAxis yAxis;
  Color gridColor;
}
