/*
 * Keeps the extent of the data (minR/maxR) apart from the display bounds (min/max). updateRange
 * grows the extent. normalize picks a step of 1, 2 or 5 times a power of ten and widens the bounds
 * outward to whole steps. The format methods print values with the number of decimals that the
 * step calls for.
 */
package lt.selmera.chart;

/**
*  Provides routines for storing normalized range bounds and step parameters.
*/
public class NormalizedRange {
  private double min = Double.MAX_VALUE, max = Double.MIN_VALUE;
  private double minR = Double.MAX_VALUE, maxR = -Double.MAX_VALUE;
  private double step = 0.0;
  private int steps;
  private int precisionPlaces;
  private double precision;

  public final double range() {
    return max-min;
  }
  public final double min() {
    return min;
  }
  public final double max() {
    return max;
  }
  public final double step() {
    return step;
  }
  /**
   * steps holds intervals, so the count of labels is one more.
   */
  public final int    steps() {
    return steps+1;
  }
  public void setRange (double min, double max) {
    this.min = min;
    this.minR = min;
    this.max = max;
    this.maxR = max;
  }
  public boolean updateRange(double point) {
    if (this.maxR < point) this.maxR = point;
    if (this.minR > point) this.minR = point;
    // Tests against the display bounds, not the extent, so true means the point lies outside what
    // was last prepared.
    return (max < point || min > point);
  }
  public void normalize () { normalize (2, 10);}
  public void normalize (int stepsPerRange) { normalize (stepsPerRange/2, stepsPerRange*5);}
  protected void normalize (int suggestMinSteps, int suggestMaxSteps) {
    // With no key registered, the result is 0..1 with a single label.
    if (minR==Double.MAX_VALUE || maxR==-Double.MAX_VALUE) {
      steps=0; step=0d; min=0; max=1d; return;
    }
    min = minR; max = maxR;
    double span = max - min;
    double[] f = new double[2];
    f[0] = 2; f[1] = 5; int fId = 0;
    step = 1; precisionPlaces = 0;
    // A zero span v is widened to min(0, v)..max(0, v)+1, which holds v, so the step search ends.
    if (span == 0) { min = Math.min(0, min); max = Math.max(0, max) + 1; span = max - min; }
    // Trace with bounds 2..10: span 0.3 turns step 1 into 0.5 and then 0.1, giving 3 steps and one
    // decimal place. Span 70 turns step 1 into 5 and then 10, giving 7 steps and precisionPlaces
    // -1.
    for (;;) {
      if (span / step <= suggestMinSteps) {
        step /= f[fId];
        fId = 1 - fId;
        precisionPlaces += fId;
      }
      else if (span / step <= suggestMaxSteps) break;
           else { 
             precisionPlaces -= fId;
             fId = 1 - fId;
             step *= f[fId];
           }
    }
    precision = 1.0;
    // Math.pow() is avoided here; precision = 10^-precisionPlaces
    for (int i=0;i<precisionPlaces;i++) precision /= 10;
    for (int i=0;i<-precisionPlaces;i++) precision *= 10;
    /*from step to precision*/ double prec = precision / 100;
    // Rounds to a hundredth of the precision to clear floating-point noise before floor and ceil.
    min = Math.round(min / prec) * prec;
    max = Math.round(max / prec) * prec;
    // Example: 0.23..0.53 with step 0.1 becomes 0.2..0.6, which is 4 steps.
    min = Math.floor(min / step) * step;
    max = Math.ceil(max / step) * step;
    span = max - min;
    steps = (int)Math.round (span / step);
    // The step is worked out again from the rounded span so that min + step * steps lands on max.
    step = span / steps;
  }
  public String format (double v) {
    String result; int length;
    // Rounds to the precision, then cuts the string to the integer digits, the point and
    // precisionPlaces decimals, plus one for a sign. For example, 0.30000000000000004 becomes
    // "0.3".
    if (step < 1) {
      v = Math.round(v / precision) * precision;
      result=String.valueOf(v);
      if (result.indexOf('E')>0) return result;
      length = 1+precisionPlaces;
      length += (new Integer(Math.abs((int)v))).toString().length();
      if (v<0) length++;
    } else { result=String.valueOf((int)v); length=result.length(); }
    return result.length()<=length ?result:result.substring(0, length);
  }
  public String formatPrecise (double v) {
    String result; int length;
    // Like format, but it keeps two extra decimals.
    if (step < 10) {
      double prec = precision / 100;
      v = Math.round(v / prec) * prec;
      result=String.valueOf(v);
      if (result.indexOf('E')>0) return result;
      length = 3+precisionPlaces;
      length += (new Integer(Math.abs((int)v))).toString().length();
      if (v<0) length++;
    } else { result=String.valueOf((int)v); length=result.length(); }
    return result.length()<=length ?result:result.substring(0, length);
  }
  /**
   * Places value relative to min..max; a zero range maps every value to 0.
   */
  public double map (double value) { return (range() == 0 ? 0 : (value-min())/range());}
  public NormalizedRange(){}
  public NormalizedRange(double min, double max) {
    this.min = min;
    this.minR = min;
    this.max = max;
    this.maxR = max;
  }
}
