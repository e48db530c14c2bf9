/*
 * Task whose value, over a three-dimensional CoscDomain, is the scaled mean of x + cos²x over
 * every coordinate but the last. It offers a spectrum analyzer and lets the property sheet edit
 * its multiplier and function fields by name.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.ChoiceProperty;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class Cosc extends AbstractTask implements TaskWithAnalyzers {
  
  public Class[] analyzers() throws ClassNotFoundException {
    // Loaded by name, so a missing class surfaces here as ClassNotFoundException.
    Class c =  Class.forName("lt.allerex.gmj.analysis.Spectrum");
    return new Class[] {c, };    
  }
  
  public void customize(PropertyManager pm) {
    String[] functions = new String[] {"( [x] + cos**2[x] ) / n", };
    
    pm.add(new DoubleProperty("Multiplier", new FieldProvider(this,"multiplier"),0.1, 1000.0));
    pm.add(new ChoiceProperty("Function", new FieldProvider(this,"function"), functions));
  }
  
  //Grazina uzdavinio teritorija
  public Domain domain() { return this.domain; }
  // Averages over all coordinates except the last one
  public IResult f(Point p) { 
    double res = 0.0;
    // With multiplier 1 and point (0, 0, 3), each term is 0 + 1, and the sum 2 divided by 2 gives
    // 1. A one-coordinate point gives 0/0, which is NaN.
    for (int i = 0; i<p.x.length-1; i++)  res += (p.x[i]+ (Math.cos(p.x[i]))*(Math.cos(p.x[i])))*multiplier;
    
    return new SimpleResult(res/(p.x.length-1));
  }
  
  private CoscDomain domain = new CoscDomain();
  
  public double multiplier = 1.0;
  public int function = 0;
}
