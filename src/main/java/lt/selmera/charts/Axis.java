/*
 * Base for chart axes: holds the AxisMapper that turns keys into pixel offsets and labels, an
 * optional title, and the font used to draw both.
 */
package lt.selmera.charts;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class Axis {
  public Axis(AxisMapper m) {
    this.mapper = m;
  }

  public abstract void draw(Graphics g, Rectangle r);
  /**
   * With MathAxisMapper this fixes the range from the keys registered so far, so it belongs after
   * registration.
   */
  public void prepare() {    
     mapper.prepare();
  }

  public void registerKey(Object key) {
    mapper.registerKey(key);
  }

  public void setLabel(String label) {
    this.label = label;
  }
  public AxisMapper mapper;
  protected String label;
  Font font=new Font("sanserif", Font.PLAIN, 8);
}
