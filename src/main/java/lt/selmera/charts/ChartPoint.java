/*
 * Base for one plotted point: subclasses draw it and may set tipRectangle, the hit area that tipAt
 * tests before returning the point's tip text.
 */
package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class ChartPoint {
  public abstract Point draw(Graphics g, ChartPointSeries owner, Rectangle chartArea); 
  public void registerOn(ChartPointSeries owner) {}
  public String tip(ChartPointSeries owner) {return "<no tip>";}
  public String tipAt(ChartPointSeries owner, Point p) {
    if (tipRectangle!=null && tipRectangle.inside(p.x,p.y)) return tip(owner);
    return null;  
  }
  
  /**
   * Null until a subclass's draw sets it, so such points report no tip.
   */
  Rectangle tipRectangle;
}
