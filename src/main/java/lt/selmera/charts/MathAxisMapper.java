/*
 * Numeric axis mapper backed by a NormalizedRange: keys must be Double, registerKey widens the
 * range, prepare rounds it to whole steps, and labels are the step values.
 */
package lt.selmera.charts;

public class MathAxisMapper implements AxisMapper {
  public MathAxisMapper() {
    range = new NormalizedRange();
  }
  public String formatKey(Object in) {
    return range.formatPrecise(((Double)in).doubleValue());
  }
  
  /**
   * Label n is min + n*step, formatted to the range's precision.
   */
  public String label(int stepNo) {
    return range.format(range.min()+range.step()*stepNo);
  }  
  
  public int labelCount() {
    return range.steps();
  }
  
  public int map(int length, Object key) {
    return range.map(length, ((Double)key).doubleValue());
  }
  
  /**
   * Labels are spread evenly over length; 300 px, 6 labels and step 2 give 300*2/5 = 120.
   */
  public int mapLabel(int length, int stepNo) {
    return (length*stepNo)/(labelCount()-1);
  }
  
  public void prepare() {
    range.normalize();
  }
  
  public void registerKey(Object key) {
    range.updateRange(((Double)key).doubleValue());
  }

  public NormalizedRange range;
}
