package lt.selmera.chart;

/**
* Generic interface axis mapper must implement to provide for data converter output for arguments
* of some specific type. Abstracting working with actual types, axis can operate like a pure value range
* display policy manager.
* <p>
* When chart initializes, <code>registerKey</code> is called for every key.
* Mapper must remember accumulated key bounds. When all keys are known,
* <code>prepare()</code> is called to recalculate value range if needed. This call completes
* preparation stage for axis mapping, and <code>mapLabel</code>, <code>labelCount</code> and
* <code>map</code> methods must return working values from this moment.
*
* @see MathAxisMapper
*/
public interface AxisMapper {
  /** map value of key, passed in method parameter to {@link NormalizedPoint NormalizedPoint} value. */
  public double map(Object key);

  /**
   * Map value for i'th label in axis to {@link NormalizedPoint NormalizedPoint} value.  */
  public double mapLabel(int i);

  /**
   * Query AxisMapper, how many labels it has decided to display.
   */
  public int labelCount();

  /**
  * Return label for i'th key on axis.
  */
  public String label(int i);

  /**
  * Register value of a key. Mapper must update accumulated key range.
  * Returns <code>true</code> if the key lies outside the currently prepared range.
  */
  public boolean registerKey(Object key);
  /** Format key value according to current mapping settings. */
  public String formatKey(Object key);
  /**
  * This function is called after key range is fully known and normalization routines must be performed
  * to adjust ranges to best view of mapping scale. */
  public void prepare();
}
