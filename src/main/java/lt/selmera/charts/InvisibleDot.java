/*
 * A point holding an x and y key that maps them through its owner's axes but paints nothing; Dot
 * adds the drawing.
 */
package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class InvisibleDot extends ChartPoint {
  
  public InvisibleDot(Object x, Object y) {
    this.xValue = x;
    this.yValue = y;
  }

  public Point draw(Graphics g, ChartPointSeries owner, Rectangle chartArea) {
    int x = owner.xAxis.map(chartArea, xValue);
    int y = owner.yAxis.map(chartArea, yValue);
    return new Point(x, y);
  }
  
  /**
   * Feeds both keys to the owner's axis mappers so the axis ranges cover this point.
   */
  public void registerOn(ChartPointSeries owner) {
    super.registerOn(owner);
    owner.xAxis.registerKey(xValue);
    owner.yAxis.registerKey(yValue);
  } 
  
  /**
   * The tip shows the y value formatted by the Y axis mapper.
   */
  public String tip(ChartPointSeries owner) {
    return owner.yAxis.mapper.formatKey(yValue);
  }
  Object xValue;
  Object yValue;
}
