/*
 * Keeps listeners for a point provider and notifies them in the order they were added. Subclasses
 * supply point access and call the fire methods when one point is added or the whole set changes.
 */
package lt.selmera.chart.chart2D;

import java.util.Vector;

public abstract class AbstractChartPointProvider implements ChartPointProvider {

  // --- fields :

  private Vector listeners = new Vector();

  // --- methods of ChartPointProvider :

  public void addListener(Listener listener) {
    // The Vector accepts duplicates, so a listener added twice is notified twice until it is
    // removed twice.
    listeners.addElement(listener);
  }

  public abstract ChartPoint point(int index);

  public abstract int pointCount();

  public void removeListener(Listener listener) {
    listeners.removeElement(listener);
  }

  // --- protected methods :

  protected void firePointAdded(ChartPoint point) {
    for (int i = 0; i < listeners.size(); i++)
      ((Listener)listeners.elementAt(i)).pointAdded(this, point);
  }

  protected void firePointsChanged() {
    for (int i = 0; i < listeners.size(); i++)
      ((Listener)listeners.elementAt(i)).pointsChanged(this);
  }
}
