/*
 * Holds a numeric interval that grows as values are registered; normalize then widens it to whole
 * multiples of a tick step of 1 or 5 times a power of ten, with a bounded step count. The step
 * also sets precisionPlaces and precision, which format and formatPrecise use to round and cut
 * label text, and map turns a value into a pixel offset along a length. normalize must run before
 * the step-based methods, since step, steps and precision stay zero until then.
 */
package lt.selmera.charts;

/**
 * min starts at MAX_VALUE and max at -MAX_VALUE, so the first updateRange call sets both;
 * normalize checks for these values.
 */
public class NormalizedRange {
  public NormalizedRange() {
    min = Double.MAX_VALUE;
    max = -Double.MAX_VALUE;
  }
  
  public NormalizedRange(double min, double max) {
    this.min = min;
    this.max = max;
  }
  
  /**
   * Below a step of 1 the value is rounded to precision and its text cut to sign + integer digits
   * + point + precisionPlaces decimals; with one place, 0.30000000000000004 is cut to 3
   * characters, "0.3".
   */
  public String format(double val) {
    if (this.step < 1) {
      val = Math.round(val/this.precision)*this.precision;
      String sVal = String.valueOf(val);
      // Scientific notation is returned whole, since cutting it would lose the exponent.
      if (sVal.indexOf('E')>0) return sVal;
      else {
        int width = precisionPlaces + (val<0?1:0) + 1;
        width += new Integer(Math.abs((int)val)).toString().length();
        if (sVal.length()>width)
            sVal = sVal.substring(0,width);
      }
      return sVal;
    } else {
      // Steps of 1 or more show integers; the cast truncates toward zero.
      return String.valueOf((int)val);
    }
  }

  /**
   * Like format, but rounds 100 times finer, keeps two more decimals and switches to integers only
   * at steps of 10 or more; with precision 1, 3.14159 becomes "3.14".
   */
  public String formatPrecise(double val) {
    if (this.step < 10) {
      double sigPrecise = this.precision/100;
      val = Math.round(val/sigPrecise)*sigPrecise;
      String sVal = String.valueOf(val);
      if (sVal.indexOf('E')>0) return sVal;
      else {
        int width = precisionPlaces + (val<0?1:0) + 3;
        width += new Integer(Math.abs((int)val)).toString().length();
        if (sVal.length()>width)
            sVal = sVal.substring(0,width);
      }
      return sVal;
    } else {
      return String.valueOf((int)val);
    }
  }  
  
  /**
   * Linear offset from min, truncated; with min 0, max 40 and length 300, value 37 gives 277.
   */
  public int map(int length, double val) {
    return (int)(((val-min)*length)/range());
  }

  
  public final double max() {
    return max;
  }
  
  public final double min() {
    return min;
  }


  public void normalize() {
    normalize(2, 10);
  }

  /**
   * Sets the step-count bounds from minSteps: 4 allows more than 2 and at most 20 steps.
   */
  public void normalize(int minSteps) {
    normalize(minSteps/2, minSteps*5);
  }

  /**
   * Picks the step so that range/step is above normBase and at most normLimit. Example: values 0
   * to 37 with (2,10): 37/1 exceeds 10 so step becomes 5, 37/5 = 7.4 fits, and the range ends as 0
   * to 40 with 8 steps, giving 9 labels.
   */
  protected void normalize(int normBase, int normLimit) {
    double numBase[] = {2,5};
    int modBase=0;
    
    // no values registered yet: make the range include zero
    if (min==Double.MAX_VALUE  || max==-Double.MAX_VALUE)
      updateRange(0d);    
        
    step = 1;     
    precisionPlaces = 0;
    double range = max-min;
    // A range holding one value v becomes min(0, v) to max(0, v)+1, which holds v and avoids
    // division by zero below.
    if (range==0) {
      min=Math.min(0d, min);
      max=Math.max(0d, max)+1;      
      range=max-min;
    } 
    
    // alternately scale the step by 2 and 5 until the step count fits the limits
    while(true) {
      // Dividing by 2 (1 to 0.5) adds a decimal place and dividing by 5 (0.5 to 0.1) adds none;
      // growing undoes this, so precisionPlaces is the number of decimals the step needs, -1 for
      // steps of 10 or 50.
      if (range/step <= normBase) {
        step /= numBase[modBase];
        modBase=1-modBase;
        precisionPlaces+=modBase;
      } else if (range/step > normLimit) {
        precisionPlaces-=modBase;
        modBase=1-modBase;
        step *=numBase[modBase];
      } else break;
    }
    
    // precision is 10 to the power -precisionPlaces: 0.1 for one place, 10 for -1.
    precision=1;
    for(int t=0;t<precisionPlaces;t++) precision/=10;    
    for(int t=0;t<-precisionPlaces;t++) precision*=10; 
    double sigPrecise = precision/100;

    // Rounding to a hundredth of precision first removes float noise, so that ceil does not lift a
    // value like 40.0000000001 with step 5 to 45.
    min=Math.round(min/sigPrecise)*sigPrecise;
    max=Math.round(max/sigPrecise)*sigPrecise;
    min=Math.floor(min/step)*step;
    max=Math.ceil(max/step)*step;
    range=max-min;
    // Rounding the step count and deriving step from it absorbs leftover float error, so min +
    // steps*step lands on max.
    steps = (int)Math.round(range/step);
    step = range / steps;
  }

  public final double range() {
    return max-min;
  }

  public void setRange(double min, double max) {
    this.min = min;
    this.max = max;
  }

  public final double step() {
    return step;
  }

  /**
   * Number of labels: one more than the number of steps, counting both ends.
   */
  public final int steps() {
    return steps+1;
  }

  public void updateRange(double val) {
    if (max<val) max=val;
    if (min>val) min=val;
  }

  private double min;
  private double max;
  private double step;
  private int steps;
  private int precisionPlaces;
  private double precision;
}
