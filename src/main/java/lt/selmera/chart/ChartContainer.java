package lt.selmera.chart;

import java.awt.Component;
import java.awt.Graphics;

/**
*  Used to provide generics to chart desktop objects associate themselves to.
*  It is a minimal set of routines required to projector to work.
*
*@see    Projector
*/

public interface ChartContainer {
  /**
   * May return null; callers such as AbstractChart.refresh check for it.
   */
  public Graphics getGraphics();
  public Component getComponent();
  public void repaint();
}
