/*
 * Maps Number keys to 0..1 through a NormalizedRange: registerKey widens the range, prepare
 * normalizes it, and labels then read min + step * i.
 */
package lt.selmera.chart;

public class MathAxisMapper implements AxisMapper {
  public NormalizedRange range;

  public double map(Object key) {
    return range.map(((Number) key).doubleValue());
  }

  public double mapLabel(int i) {
    // Labels are spaced evenly over 0..1; five labels give 0, 0.25, 0.5, 0.75, 1. A single label
    // sits at 0.5, which also avoids dividing by zero.
    if (labelCount() == 1) return 0.5;
    else
      return i / (double) (labelCount() - 1);
  }

  public int labelCount() {
    return range.steps();
  }

  public String label(int i) {
    return range.format(range.min() + (range.step() * i));
  }

  public boolean registerKey(Object key) {
    return range.updateRange(((Number) key).doubleValue());
  }
  public void prepare() { range.normalize(); }

  public String formatKey(Object key) {
    return range.formatPrecise(((Number) key).doubleValue());
  }

  public MathAxisMapper() {
    range = new NormalizedRange();
  }

  public MathAxisMapper(double min, double max) {
    range = new NormalizedRange(min, max);
  }
}
