/*
 * A source of indexed chart points whose listeners hear when one point is added or when the whole
 * set changes.
 */
package lt.selmera.chart.chart2D;

public interface ChartPointProvider {

  // --- public nested types :

  public static interface Listener {
    public void pointAdded(ChartPointProvider provider, ChartPoint point);
    public void pointsChanged(ChartPointProvider provider);
  }

  // --- public methods :

  public void addListener(Listener listener);
  public ChartPoint point(int index);
  public int pointCount();
  public void removeListener(Listener listener);
}
