package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;

/**
* Provides base implementation for {@link ChartObject} interface.
*
* @see ChartObject
*/
public abstract class AbstractChartObject implements ChartObject {
  /**
   * Chart this chart object belongs to.
   */
  private Chart chart;

  /**
   * Allow chart object to manage its chart window projecting data to.
   */
  public void setChart(Chart chart) {
    // Stored so draw and tipAt can reach the chart's projector.
    this.chart = chart;
  }

  /**
   * Query chart object, which chart does it belongs to.
   */
  public Chart chart() {
    return chart;
  }

  /**
   * Return a tip text for associated element located at location specified.
   * Default implementation just returns <code>null</code>.
   *
   * @see Chart#tipAt
   */
  public String tipAt(Point where) {
    return null;
  }

  /**
   * Paints chart object itself.
   */
  public abstract void draw(Graphics g);
}
