package lt.selmera.chart;

import java.awt.Point;
import java.awt.Rectangle;

/**
* Converter performs coordinate translation from logical
* {@link NormalizedPoint NormalizedPoints} to the coordinate system of the host
* component.
*/

public interface Projector {
  /**
  * Define area of underlying platform this projector is to work on.
  *
  *@param area Canvas area for rendering operations to be performed on.
  */
  public void setProjectionArea (Rectangle area);
  /**
  * Return area of underlying platform this projector is to work on.
  */
  public Rectangle getProjectionArea ();

  /**
  * Project point, resulting absolute coordinates.
  */
  public Point project(NormalizedPoint point);

  /**
  * Project point, resulting absolute coordinates, saving some new instantiation.
  *
  *@param where      Point wrapper containing resulting coordinates.
  */
  public Point project(NormalizedPoint point , Point where);
}
