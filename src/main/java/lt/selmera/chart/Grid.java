package lt.selmera.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

import lt.selmera.chart.chart2D.Axis2D;
import lt.selmera.chart.chart2D.PlainMapper2D;

/**
* Basic implementation of a axis grid.
* Filled box with grid lines at axis label positions.
* @see Axis
*/

public class Grid extends AbstractChartObject {
  /**
   * Maps unit-square coordinates to normalized points; grid lines are drawn at label positions
   * within 0..1.
   */
  protected final PlainMapper mapper;

  /** X axis mapper. Could be missed if set <code>null</code>. */
  protected final AxisMapper xMapper;
  /** Y axis mapper. Could be missed if set <code>null</code>. */
  protected final AxisMapper yMapper;

  protected Color gridColor;
  protected Color fillColor;

  /**
   *  Set color of grid lines.
   *
   *@param  gridColor  The new gridColor value
   */
  public void setGridColor(Color gridColor) {
    this.gridColor = gridColor;
  }

  /**
   *  Set fill color of the grid area.
   *
   *@param  fillColor  The new fillColor value
   */
  public void setFillColor(Color fillColor) {
    this.fillColor = fillColor;
  }

  /**
   *  Draw a grid.
   *
   *@param  g  Graphics to draw grid to.
   */
  public void draw(Graphics g) {

    Projector projector = chart().projector();
    // One point is reused as the output holder for the map calls below, so no new point is made
    // per line.
    NormalizedPoint holder = mapper.map(0, 0);
    if (fillColor != null) {
      g.setColor(fillColor);
      // The four corners of the unit square, in order, form the filled polygon.
      Point p1 = projector.project(mapper.map(0, 0, holder));
      Point p2 = projector.project(mapper.map(0, 1, holder));
      Point p3 = projector.project(mapper.map(1, 1, holder));
      Point p4 = projector.project(mapper.map(1, 0, holder));
      Polygon poly = new Polygon();
      poly.addPoint(p1.x, p1.y);
      poly.addPoint(p2.x, p2.y);
      poly.addPoint(p3.x, p3.y);
      poly.addPoint(p4.x, p4.y);

      // The outline is drawn over the fill in the grid color so the box edge stays visible.
      g.fillPolygon(poly);
      g.setColor(gridColor);
      g.drawPolygon(poly);
    }

    Point p1 = new Point();
    Point p2 = new Point();
    g.setColor(gridColor);
    if (yMapper != null) {
      // Horizontal lines, one per y label, run from x=0 to x=1.
      for (int i = 0; i < yMapper.labelCount(); i++) {
        double coord2 = yMapper.mapLabel(i);
        projector.project(mapper.map(0, coord2, holder), p1);
        projector.project(mapper.map(1, coord2, holder), p2);
        g.drawLine(p1.x, p1.y, p2.x, p2.y);
      }
    }
    if (xMapper != null) {
      // Vertical lines, one per x label, run from y=0 to y=1.
      for (int i = 0; i < xMapper.labelCount(); i++) {
        double coord1 = xMapper.mapLabel(i);
        projector.project(mapper.map(coord1, 0, holder), p1);
        projector.project(mapper.map(coord1, 1, holder), p2);
        g.drawLine(p1.x, p1.y, p2.x, p2.y);
      }
    }
  }

  /**
   * Create a grid.
   *
   * @param  mapper   Mapper used to map plane to canvas.
   * @param  xMapper  X Mapper of the axis.
   * @param  yMapper  Y Mapper of the axis.
   */
  public Grid(PlainMapper mapper, AxisMapper xMapper, AxisMapper yMapper) {
    this.mapper = mapper;
    this.xMapper = xMapper;
    this.yMapper = yMapper;
    this.gridColor = Color.gray;
    this.fillColor = new Color(240, 240, 240);
  }

  /**
   * Make simple grid assuming plain mapper is 2D rectangle.
   *
   */
  public Grid(Axis2D xAxis, Axis2D yAxis) {
    // Passing a null axis disables grid lines in that direction.
    this(
        new PlainMapper2D(),
        xAxis != null ? xAxis.mapper : null,
        yAxis != null ? yAxis.mapper : null);
  }
}
