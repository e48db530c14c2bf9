/*
 * Base for a chart object that draws points from a provider using the plain mapper and two axis
 * mappers. It listens to the provider only while it is attached to a chart. A single added point
 * triggers a refresh, and a wider change triggers an invalidate.
 */
package lt.selmera.chart.chart2D;

import java.awt.Graphics;
import java.awt.Point;

import lt.selmera.chart.AbstractChartObject;
import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.Chart;
import lt.selmera.chart.PlainMapper;

public abstract class ChartPointSeries extends AbstractChartObject
  implements ChartPointProvider.Listener {

  // --- fields :

  protected ChartPointProvider provider;
  public final PlainMapper mapper;
  public final AxisMapper xMapper;
  public final AxisMapper yMapper;

  // --- constructors :

  public ChartPointSeries(
    ChartPointProvider provider,
    PlainMapper mapper,
    AxisMapper xMapper,
    AxisMapper yMapper) {
    this.provider = provider;
    this.mapper = mapper;
    this.xMapper = xMapper;
    this.yMapper = yMapper;
  }

  public ChartPointSeries(
    ChartPointProvider provider, Axis2D axisX, Axis2D axisY) {
    // Takes the mappers of the given axes, so the series maps values the same way the axes label
    // them. A new PlainMapper2D is created for the plain mapping.
    this(provider, new PlainMapper2D(), axisX.mapper, axisY.mapper);
  }

  // --- public methods :

  public abstract void draw(Graphics g);

  // ChartPointProvider.Listener :

  public void pointAdded(ChartPointProvider provider, ChartPoint point) {
    chart().refresh();
  }

  public void pointsChanged(ChartPointProvider provider) {
    chart().invalidate();
  }

  public void setChart(Chart chart) {
    if (chart == null)
      provider.removeListener(this);
    else
      provider.addListener(this);
    super.setChart(chart);
  }

  public String tipAt(Point point) {
    String tip = null;
    // Returns the tip of the first point, in provider order, whose tip area holds the given point,
    // or null if none does.
    for (int i= 0; i < provider.pointCount() && tip == null; i++)
      tip = provider.point(i).tipAt(this, point);
    return tip;
  }
}
