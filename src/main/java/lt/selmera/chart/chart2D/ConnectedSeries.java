/*
 * Draws a series as a polyline through the projected centres of its points and then draws the
 * points on top. It can optionally fill the area between the line and the y = 0 level. A newly
 * added point invalidates the whole chart instead of drawing only that point, so the connecting
 * line is redrawn as well.
 */
package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Stroke;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.PlainMapper;

public class ConnectedSeries extends DotSeries {
  protected Color lineColor = Color.red;
  protected Color fillColor = null;
  protected Stroke lineStroke;

  public ConnectedSeries(ChartPointProvider provider, PlainMapper mapper,
                         AxisMapper xMapper, AxisMapper yMapper) {
    super(provider, mapper, xMapper, yMapper);
  }

  public ConnectedSeries(ChartPointProvider data,
                         Axis2D axisX, Axis2D axisY) {
    super(data, axisX, axisY);
  }

  public void draw(Graphics g) {
    Polygon _poly = new Polygon();
    double _xFirst = 0.0;
    double _x = 0.0;
    int _count = provider.pointCount();
    //new plot line
    for (int i = 0; i < _count; i++) {
      NormalizedPoint2D _n = provider.point(i).getCenter(g, this);
      Point _p = chart().projector().project(_n);
      _poly.addPoint(_p.x, _p.y);
      _x = _n.x;
      if (i == 0) {
        _xFirst = _x;
      }
    }
    // The fill closes the line down to the zero level. It adds the projected points at the last x
    // and then at the first x with y = 0, so the polygon runs along the line, drops to the
    // baseline and returns to the start.
    if (_count != 0) {
      if (fillColor != null) {
        Polygon _fill = new Polygon(_poly.xpoints, _poly.ypoints, _poly.npoints);
        Point _p = chart().projector().project(mapper.map(_x, 0.0));
        _fill.addPoint(_p.x, _p.y);
        _p = chart().projector().project(mapper.map(_xFirst, 0.0));
        _fill.addPoint(_p.x, _p.y);
        g.setColor(fillColor);
        g.fillPolygon(_fill);
      }
    }
    //draw line
    Stroke previousStroke = null;
    // A custom stroke needs Graphics2D. The previous stroke is restored afterwards, so later
    // drawing on the same Graphics is unaffected.
    if (this.lineStroke != null) {
      previousStroke = ((Graphics2D) g).getStroke();
      ((Graphics2D) g).setStroke(this.lineStroke);
    }
    g.setColor(lineColor);
    g.drawPolyline(_poly.xpoints, _poly.ypoints, _poly.npoints);
    if (previousStroke != null) {
      ((Graphics2D) g).setStroke(previousStroke);
    }
    //update points
    drawPoints(g);
  }

  /* ChartPointSeries */
  public void pointAdded(ChartPointProvider aData, ChartPoint aPoint) {
    chart().invalidate();
  }

  public void setColor(Color aColor) {
    lineColor = aColor;
  }

  public void setFillColor(Color aFillColor) {
    fillColor = aFillColor;
  }

  public void setStroke(Stroke aStroke) {
    lineStroke = aStroke;
  }
}
