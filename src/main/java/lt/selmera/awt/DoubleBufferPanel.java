package lt.selmera.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
* A Panel which paints its contents into an offscreen image first and then
* draws that image. The image is created lazily and dropped on invalidate().
*/
public class DoubleBufferPanel extends Panel{
private Image cache;

public void invalidate() {
  super.invalidate();
  // Dropping the image makes the next paint create one at the new size.
  cache = null;
}

public void paint(Graphics g) {
  if (cache == null) {
    cache = createImage(size().width, size().height);
  }

  Graphics b = cache.getGraphics();
  b.clipRect(0,0, size().width, size().height);
  super.paint(b);
  b.dispose();
  g.drawImage(cache, 0, 0, null);
}

/**
 * The background clear is skipped, so painting goes straight to the buffer and does not flicker.
 */
public void update(Graphics g) { paint(g); }

}
