/*
 * A point drawn as a filled circle with an outline, yellow inside and black outside unless
 * setColor changes them. Drawing also records the area that answers tip queries.
 */
package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import lt.selmera.chart.NormalizedPoint;

public class Dot extends InvisibleDot {

  Color fillColor, outlineColor;
  int starSize = 4;

  public Dot(Object xValue, Object yValue) {
    super(xValue, yValue);
    outlineColor = Color.black;
    fillColor = Color.yellow;
  }

  public void draw(Graphics g, ChartPointSeries series) {
    double x = series.xMapper.map(xValue);
    double y = series.yMapper.map(yValue);
    NormalizedPoint point = series.mapper.map(x, y);
    Point _p = series.chart().projector().project(point);
    // The tip area is the circle's bounding square, extending starSize pixels each way from the
    // centre. Tips therefore only work after the dot has been drawn once.
    tipRectangle = new Rectangle(
      _p.x - starSize, _p.y - starSize, starSize * 2, starSize * 2);
    g.setColor(fillColor);
    g.fillOval(tipRectangle.x, tipRectangle.y, tipRectangle.width, tipRectangle.height);
    g.setColor(outlineColor);
    g.drawOval(tipRectangle.x, tipRectangle.y, tipRectangle.width, tipRectangle.height);
  }

  public void setColor(Color outline, Color fill) {
    outlineColor = outline;
    fillColor = fill;
  }
}
