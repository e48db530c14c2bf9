/*
 * Contract for converting keys to pixel offsets along an axis length and for producing indexed
 * tick labels.
 */
package lt.selmera.charts;

public interface AxisMapper {
  public String formatKey(Object in);
  public String label(int stepNo);
  public int labelCount();
  public void prepare();
  public int map(int length, Object key);
  public int mapLabel(int length, int stepNo);
  public void registerKey(Object key);
}
