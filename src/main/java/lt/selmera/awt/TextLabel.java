/*
 * Draws text as stacked lines on a canvas, each line aligned centre, left or right inside the
 * component's width. setText splits a string on '\n' into the line array, and paint then draws one
 * row per line, a font height apart. preferredSize fits the widest line plus one space of margin
 * on each side, by the line count times the font height.
 */
package lt.selmera.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TextLabel extends Canvas {
  protected String[] text;
  public final static int CENTER = 1;
  public final static int LEFT = 2;
  public final static int RIGHT = 3;
  protected int  alignment;
  
  public TextLabel() { this(LEFT);}
  public TextLabel(int alignment) {
    text = new String[0];
    this.alignment = alignment;
  }
  public TextLabel(String text) { this(text, LEFT);}
  public TextLabel(String text, int alignment) {
    this.alignment = alignment;
    setText (text);
  }
  public TextLabel(String[] text) { this(text, LEFT);}
  public TextLabel(String[] text, int alignment) {
    this.alignment = alignment;
    this.text = text;
  }
  public void paint(Graphics g) {
    Rectangle bounds = bounds();
    g.setColor (getForeground());
    FontMetrics fm = g.getFontMetrics();
    // The width of one space is the side margin for LEFT and RIGHT lines. An alignment other than
    // the three constants draws nothing, because the switch has no default.
    int sw = fm.stringWidth (" "); //$NON-NLS-1$
    for (int i=0;i<text.length;i++) {
      switch (alignment) { 
        // Row i's baseline is i font heights down plus the ascent. With height 15 and ascent 12,
        // row 2 is drawn at y = 42.
        case CENTER: g.drawString(text[i], (bounds.width - fm.stringWidth(text[i]))/2,
                                i*fm.getHeight()+fm.getAscent());
                     break;
        case LEFT:   g.drawString(text[i], sw, i*fm.getHeight()+fm.getAscent());
                     break;
        case RIGHT : g.drawString(text[i], bounds.width-fm.stringWidth(text[i])-sw,
                                i*fm.getHeight()+fm.getAscent());
      }
    }
  }
  public Dimension preferredSize () {
    Graphics g = getGraphics();
    FontMetrics fm = g.getFontMetrics();
    g.dispose();
    int maxWidth = 0;
    for (int i=0;i<text.length;i++) {
      int width = fm.stringWidth(text[i]);
      if (maxWidth < width) maxWidth = width;
    }
    int sw = fm.stringWidth (" "); //$NON-NLS-1$;
    return new Dimension (maxWidth+sw*2, text.length*fm.getHeight());
  }
  public void setText (String t) {
    // The line count is the number of newlines plus one, so "" gives one empty line and "a\n"
    // gives two.
    int lc=1;
    for (int i=0;i<t.length();i++)
      if (t.charAt(i)=='\n') lc++;
    text = new String[lc];
    for (int i=0;i<lc;i++)
      text[i] = new String();
    lc=0;
    for (int i=0;i<t.length();i++) {
      switch (t.charAt(i)) {
        case '\n': lc++;break;
        // '\r' is dropped, so CRLF text leaves no stray characters.
        case '\r': break;
        default: text[lc] = text[lc] + t.charAt(i);
      }
    }
  }
  public void update (Graphics g) { paint (g);}
}
