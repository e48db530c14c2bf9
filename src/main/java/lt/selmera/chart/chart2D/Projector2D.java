/*
 * Projects 2D normalized points onto the pixel rectangle given to setProjectionArea, scaling x by
 * the width and flipping y so that 0 lies at the bottom edge. setProjectionArea must be called
 * before either project method.
 */
package lt.selmera.chart.chart2D;

import java.awt.Point;
import java.awt.Rectangle;

import lt.selmera.chart.NormalizedPoint;
import lt.selmera.chart.Projector;

public class Projector2D implements Projector {
  private Rectangle area;

  public Rectangle getProjectionArea() {
    return area;
  }

  public Point project(NormalizedPoint np) {
    NormalizedPoint2D np2D = (NormalizedPoint2D)np;
    // Example: area (10,20,200,100) and point (0.5,0.25) give x = 100+10 = 110 and y =
    // (int)(100-25)+20 = 95.
    return new Point((int)(area.width * np2D.x) + area.x, (int)(area.height - area.height * np2D.y) + area.y);
  }

  public Point project(NormalizedPoint np, Point p) {
    NormalizedPoint2D np2D = (NormalizedPoint2D)np;
    p.x =  (int)(area.width * np2D.x) + area.x;
    p.y = (int)(area.height - area.height * np2D.y) + area.y;
    return p;
  }

  public void setProjectionArea(Rectangle area) {
    this.area = area;
  }
}
