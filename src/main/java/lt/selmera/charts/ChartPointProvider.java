/*
 * Indexed source of the points a series draws, numbered 0 to pointCount()-1.
 */
package lt.selmera.charts;

public interface ChartPointProvider {
  public ChartPoint point(int pointNo);
  public int pointCount();
}
