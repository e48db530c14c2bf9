/*
 * Vertical axis beside the plot whose line, ticks and labels sit on the plot side: the right edge
 * when alignRight is set, as for a left axis, otherwise the left edge. Mapper offsets grow upward
 * from the rectangle's bottom, so map and mapLabel flip them into screen coordinates, and width
 * tells Chart how much room to reserve.
 */
package lt.selmera.charts;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class YAxis extends Axis {
  /**
   * Set by Chart: true for a left axis, false for a right one.
   */
  boolean alignRight;

  public YAxis(AxisMapper m) {
    super(m);
  }

  public void draw(Graphics g, Rectangle r) {
    g.setColor(Color.black);
    if (alignRight) g.drawLine(r.x+r.width,r.y,r.x+r.width,r.y+r.height);
    else g.drawLine(r.x,r.y,r.x,r.y+r.height);
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    int space = fm.stringWidth(" ");
    int allHeight=0;
    for (int t=0; t<mapper.labelCount(); t++) {
      allHeight+=fm.getHeight();
    }

    // Label stride from total label height against axis height; 11 labels of 12 px in 268 px give
    // floor(0.49)+1 = 1, so every label is drawn.
    int sHeight = (int)Math.floor(allHeight/(double)r.height)+1;
    // With a title, the last stride of labels is skipped, since high indices map to the top where
    // the title is drawn.
    int lCount=(label==null)?0:sHeight;

    for (int t=0; t<mapper.labelCount()-lCount; t+=sHeight) {
      String curLabel=mapper.label(t);
      int y = mapLabel(r, t);
      int x = alignRight? r.x + r.width - fm.stringWidth(curLabel) - space*2:
                          r.x + space*2;
      // A third of the font height lowers the baseline so the text sits roughly centred on its
      // tick.
      g.drawString(curLabel, x, y + fm.getHeight()/3);
      if (alignRight) g.drawLine(r.x+r.width, y, r.x+r.width-space, y);
      else g.drawLine(r.x, y, r.x+space, y);
    }
    if (label!=null){
      int x = alignRight ?
            r.x+r.width - fm.stringWidth(label)- space: r.x + space;
      g.drawString(label, x, r.y + fm.getHeight()/2);
    }
  }

  public int map(Rectangle r, Object key) {
    // Example: r.y 10, height 268 and mapper offset 100 give 268-100+10 = 178.
    return r.height-mapper.map(r.height,key)+r.y;
  }

  public int mapLabel(Rectangle r, int stepNo) {
    return r.height - mapper.mapLabel(r.height,stepNo)+r.y;
  }

  /**
   * Widest label or title plus one space; Chart uses it as the side margin of the plot.
   */
  public int width(Graphics g) {
    int width = 0;
    FontMetrics fm = g.getFontMetrics(font);
    int space = fm.stringWidth(" ");
    for (int t=0; t<mapper.labelCount(); t++) {
      width = Math.max(width,fm.stringWidth(mapper.label(t)));
    }
    if (label!=null) width = Math.max(width,fm.stringWidth(label));

    return width+space;
  }
}
