/*
 * Draws a series as its points alone, with each point drawing itself. A point added after layout
 * is drawn directly onto the container's graphics, without a full repaint.
 */
package lt.selmera.chart.chart2D;

import java.awt.Graphics;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.PlainMapper;

public class DotSeries extends ChartPointSeries {

  // --- constructors :

  public DotSeries(ChartPointProvider provider, PlainMapper mapper,
                   AxisMapper xMapper, AxisMapper yMapper) {
    super(provider, mapper, xMapper, yMapper);
  }

  public DotSeries(ChartPointProvider provider,
                   Axis2D axisX, Axis2D axisY) {
    super(provider, axisX, axisY);
  }

  // --- public methods :

  public void draw(Graphics g) {
    drawPoints(g);
  }

  public void drawPoints(Graphics g) {
    for (int i= 0; i < provider.pointCount(); i++)
      provider.point(i).draw(g, this);
  }

  public void pointAdded(ChartPointProvider provider, ChartPoint point) {
    // Before the first layout there is no projection area to project onto, so the point appears at
    // the next paint.
    if (chart().projector().getProjectionArea() != null) {
      Graphics g = chart().container().getGraphics();
      point.draw(g, this);
      g.finalize();
    }
  }
}
