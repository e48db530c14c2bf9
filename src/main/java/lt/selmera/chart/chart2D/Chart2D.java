/*
 * Lays out a 2D chart. Before drawing, prepareChart sizes the projection area by subtracting a
 * fixed border and the space that the left, right and bottom axes report. paint then draws each
 * chart object in array order over what the base chart paints. Setting an axis or the objects asks
 * for preparation again, objects are tied to this chart in setObjects and released in reset, and
 * tipAt queries them in reverse order.
 */
package lt.selmera.chart.chart2D;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import lt.selmera.chart.AbstractChart;
import lt.selmera.chart.ChartObject;
import lt.selmera.chart.Projector;

public class Chart2D extends AbstractChart {

  // --- fields :

  protected final int border = 10;
  protected Projector2D projector = new Projector2D();
  protected ChartObject[] objects;
  protected Axis2DX axisB;
  protected Axis2DY axisL;
  protected Axis2DY axisR;

  // --- public methods :

  public void enableAspectRatio11() {
    projector = new Projector2D();
  }

  public void paint(Graphics g) {
    super.paint(g);
    if (objects == null)
      return;
    for (int i = 0; i < objects.length; i++)
      objects[i].draw(g);
  }

  protected void prepareChart(Graphics g) {
    if (axisB != null)
      axisB.prepare();
    if (axisL != null)
      axisL.prepare();
    if (axisR != null)
      axisR.prepare();
    final int _r = axisR == null ? 0 : axisR.width(g);
    final int _l = axisL == null ? 0 : axisL.width(g);
    final int _b = axisB == null ? 0 : axisB.height(g);
    // Example: a 400x300 area with a 40 px left axis, no right axis and a 15 px bottom axis gives
    // a plot 340 wide and 265 high, starting 50 px in from the area's left edge.
    final Rectangle r =
      new Rectangle(
        area.x + border + _l,
        area.y + border,
        area.width - _l - _r - border * 2,
        area.height - _b - border * 2);
    projector.setProjectionArea(r);
  }

  public Projector projector() {
    return projector;
  }

  public void reset() {
    if (objects != null)
      for (int i = 0; i < objects.length; i++)
        objects[i].setChart(null);
    objects = null;
    requestPreparation();
  }

  public void setLAxis(Axis2DY axis) {
    axisL = axis;
    axisL.alignRight = false;
    requestPreparation();
  }

  public void setObjects(ChartObject[] objects) {
    // reset detaches the previous objects first, so they let go of this chart before the new ones
    // are attached.
    reset();
    this.objects = objects;
    for (int i = 0; i < this.objects.length; i++)
      this.objects[i].setChart(this);
  }

  public void setRAxis(Axis2DY axis) {
    axisR = axis;
    axisR.alignRight = true;
    requestPreparation();
  }

  public void setXAxis(Axis2DX axis) {
    axisB = axis;
    requestPreparation();
  }

  /**
   * Searches from the last-drawn object backwards so the topmost object's tip wins. With no
   * objects set there is no tip.
   */
  public String tipAt(Point point) {
    String tip = null;
    if (objects == null)
      return null;
    for (int i = objects.length - 1; i >= 0 && tip == null; i--)
      tip = objects[i].tipAt(point);
    return tip;
  }
}
