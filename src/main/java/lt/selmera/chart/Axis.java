package lt.selmera.chart;

import java.awt.Font;
import java.awt.Graphics;

/**
* Provides base class for chart axes.
*
* @see AxisMapper
*/
public abstract class Axis extends AbstractChartObject {
  /**
   * Final and public, so subclasses and Grid can share this axis's mapper.
   */
  public final AxisMapper mapper;
  /**
  * Axis name.
  */
  protected String label=null;
  /** Default font used to draw axis name.  */
  protected Font font = new Font("sanserif", Font.PLAIN, 10);

  /** Set axis name. */
  public void setLabel(String label) {
    this.label = label;
  }
  /**
  * Prepare axis to be drawn.
  * Default implementation prepares mapper.
  *
  *@see AxisMapper#prepare
  */
  public void prepare() {
    // Must run after every key has been registered, as AxisMapper requires.
    mapper.prepare();
  }
  /** 
  * Render axis itself, perhaps with labels etc.
  */
  public abstract void draw(Graphics g);

  public Axis(AxisMapper mapper) {
    this.mapper = mapper;
  }
}
