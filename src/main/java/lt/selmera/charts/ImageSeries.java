/*
 * Series that stretches one image over the whole plot rectangle and never reports a tip.
 */
package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public class ImageSeries implements ChartSeries {
  public ImageSeries(Image i) {
    image = i;
  }

  public void draw(Graphics g, Rectangle chartArea) {
    g.drawImage(image,chartArea.x,chartArea.y,chartArea.width,chartArea.height,null);
  }

  public String tipAt(Point p) {
    return null;
  }  

  /**
   * Image.flush drops cached image data so the next draw rebuilds it from its source.
   */
  public void updateImage() {
     image.flush(); 
  }

  protected Image image;
}
