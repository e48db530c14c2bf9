/*
 * Horizontal axis drawn below the plot: a baseline, thinned-out centred tick labels and an
 * optional title at the right end. map and mapLabel add the rectangle's left edge to the mapper's
 * offsets.
 */
package lt.selmera.charts;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class XAxis extends Axis {

  public XAxis(AxisMapper m) {
    super(m);
  }

  public void draw(Graphics g, Rectangle r) {
    g.setColor(Color.black);
    g.drawLine(r.x,r.y,r.x+r.width,r.y);
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    int space = fm.stringWidth(" ");	
    String allLabels="";
    for (int t=0; t<mapper.labelCount(); t++) {
      allLabels+=" "+mapper.label(t)+" ";
    }
    // Stride between drawn labels, from how often the padded label text overflows the width; 900
    // px of text over 350 px gives floor(2.57)+1 = 3, so every third label from index 1 is drawn.
    int sWidth = (int)Math.floor(fm.stringWidth(allLabels)/(double)r.width)+1;
    // With a title, the last stride of labels is left out so the title at the right end has room.
    int lCount=(label==null)?0:sWidth;
    // Baseline is one font height plus a space below the axis line.
    int y = r.y + fm.getHeight() + space;
    
    for (int t=sWidth/2; t<mapper.labelCount()-lCount; t+=sWidth) {
      String curLabel=mapper.label(t);
      int x=mapLabel(r, t);
      g.drawString(curLabel, x - fm.stringWidth(curLabel)/2, y);
      g.drawLine(x, r.y, x, r.y+space);
    }
    if (label!=null){
         g.drawString(label, r.width+r.x-fm.stringWidth(label), y);
    }
  }

  public int height(Graphics g) {
    // Reserved height is one font line; Chart subtracts it from the plot height.
    return g.getFontMetrics(font).getHeight();
  }

  public int map(Rectangle r, Object key) {
    return mapper.map(r.width,key)+r.x;
  }

  public int mapLabel(Rectangle r, int stepNo) {
    return mapper.mapLabel(r.width,stepNo)+r.x;
  }
}
