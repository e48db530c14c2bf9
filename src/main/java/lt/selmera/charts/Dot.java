/*
 * A visible point: a yellow-filled, black-outlined circle at the position InvisibleDot maps, whose
 * bounding square is also the tip hit area.
 */
package lt.selmera.charts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class Dot extends InvisibleDot {
  
  public Dot(Object x, Object y) {
    super(x, y);
    fillColor = Color.yellow;
  }

  public Point draw(Graphics g, ChartPointSeries owner, Rectangle chartArea) {
    Point p = super.draw(g, owner, chartArea);
    // Square of side 2*starSize centred on p; with starSize 4, p = (100,50) gives (96,46,8,8).
    tipRectangle = new Rectangle(p.x-starSize, p.y-starSize, starSize*2, starSize*2);
    g.setColor(fillColor);
    g.fillOval(tipRectangle.x, tipRectangle.y, tipRectangle.width, tipRectangle.height);
    g.setColor( outlineColor);
    g.drawOval(tipRectangle.x, tipRectangle.y, tipRectangle.width, tipRectangle.height);
    return p;
  }

  public void setColor(Color outline, Color fill) {
    outlineColor = outline;
    fillColor = fill;
  }

  Color fillColor;
  Color outlineColor = Color.black;
  /**
   * Static, so changing it resizes every Dot.
   */
  static int starSize = 4;
}
