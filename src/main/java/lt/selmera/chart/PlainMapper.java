package lt.selmera.chart;

/**
* Generic interface for mapping plane coordinates to normalized points.
* PlainMapper decides in what ratio axes are placed with regard to associated canvas.
* For example, 2D PlainMapper may be a rectangle, and implementation of this interface must project
* point (0..1, 0..1) to regular NormalizedPoint(0..1,0..1).
*
* @see lt.selmera.chart.chart2D.PlainMapper2D
*/
public abstract interface PlainMapper {
  /**
  * Map value to {@link NormalizedPoint NormalizedPoint}.
  * 
  * @param x first coordinate to be mapped
  * @param y second coordinate to be mapped
  */
  public NormalizedPoint map(double x, double y);
  /**
  * Map value to passed <code>NormalizedPoint</code>, saving object creation.
  * 
  * @param x first coordinate to be mapped
  * @param y second coordinate to be mapped
  * @param toPoint wrapper to store result point in
  */
  public NormalizedPoint map(double x, double y, NormalizedPoint toPoint);
}
