/*
 * Shows a yellow label with black text and the given text, sized to fit. It is placed 10 px right
 * of and 5 px below the point, or left of the point when it would pass the parent's right edge.
 */
package lt.selmera.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class Tooltip extends TextLabel { 
  String text = new String("<none>"); //$NON-NLS-1$
  public Tooltip() {
    setBackground (Color.yellow);
    setForeground (Color.black);
  }
  public void showTip (String text, Point location) {
    setText (text);
    Graphics g = getGraphics();
    g.getFontMetrics();
    g.dispose();
    resize(preferredSize());
    if (getParent().bounds().width>location.x+10+size().width)
      move (location.x+10, location.y+5);
    else
      move (location.x-size().width, location.y+5);
    show();
  }
}
