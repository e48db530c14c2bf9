package lt.selmera.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
*
*  Provides an abstract implementation for {@link Chart} interface.
*/
public abstract class AbstractChart implements Chart {
  /**
  *  Host component for this chart. 
  */
  protected ChartContainer container = null;

  /**
  *  The area of host component this chart is designated to draw to.
  */
  protected Rectangle area = null;
  
  /**
  *  Indicates whether drawing preparation is required on next update. 
  *
  *@see #requestPreparation
  *@see #prepareChart
  *@see #preparePaint
  */
  protected boolean needPreparation = true;

  protected Color background = Color.white;

  /**
   *  Change chart background color.
   */
  public void setBackground(Color color) {
    background = color;
  }

  /**
  *  Repaint this chart, handling component internals.
  */
  public void refresh() {
    // getGraphics may return null when the container is not displayable, in which case nothing is
    // painted.
    Graphics g = container.getGraphics();
    if (g != null) {
      paint(g);
      // The graphics context was obtained here, so it is released here after painting.
      g.finalize();
    }
  }

  /**
  *  Request preparation, then repaint the whole chart. 
  */
  public void invalidate() {
    // Sets the flag first so the repaint that follows runs prepareChart again.
    requestPreparation();
    container.repaint();
  }

  /**
  *  Initialize chart component.
  *  Stores given container and drawing area and requests preparation.
  */
  public void setContainer(ChartContainer c, Rectangle a) {
    container = c;
    area = a;
    requestPreparation();
  }

  /**
  *  Request chart preparation.
  *  Sets the <code>needPreparation</code> flag to indicate when the chart should be prepared before
  * next update.
  *
  *@see #prepareChart
  *@see #preparePaint
  */
  protected void requestPreparation() {
    needPreparation = true;
  }

  /**
  *  Prepare chart for drawing.
  */
  protected void prepareChart(Graphics g) {
  }

  /**
  *  Prepare chart for drawing.
  */
  protected void preparePaint(Graphics g) {
    // The flag is cleared before prepareChart runs, so preparation happens once per request, even
    // if prepareChart itself calls requestPreparation.
    if (needPreparation) {
      needPreparation = false;
      prepareChart(g);
    }
  }

  /**
  * Draw chart to a supplied canvas.
  *
  * @param g Graphics context for chart to draw to.
  */
  public void paint(Graphics g) {
    preparePaint(g);
    // A null background skips the fill, leaving whatever the container already drew.
    if (background != null) {
      g.setColor(background);
      // The fill covers the projector's area, not the area given to setContainer.
      Rectangle r = projector().getProjectionArea();
      g.fillRect(r.x, r.y, r.width, r.height);
    }
  }

  /**
  *   Returns a reference to host component for this chart.
  */
  public ChartContainer container() {
    return container;
  }

  /**
  *   Returns a tip text suited to supplied location.
  *   Simply returns <code>null</code> if there is no suited object under requested location.
  */
  public String tipAt(Point where) {
    return null;
  }

  /**
  *   Returns a chart projector used to convert calculation values to 
  * certain spot at canvas.
  */
  public abstract Projector projector();
}
