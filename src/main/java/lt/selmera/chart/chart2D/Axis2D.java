/*
 * Extends the shared axis type with a drawing step that each subclass implements for its own
 * orientation.
 */
package lt.selmera.chart.chart2D;

import java.awt.Graphics;

import lt.selmera.chart.Axis;
import lt.selmera.chart.AxisMapper;

public abstract class Axis2D extends Axis {
  public Axis2D(AxisMapper mapper) {
    super(mapper);
  }

  public abstract void draw(Graphics g);
}
