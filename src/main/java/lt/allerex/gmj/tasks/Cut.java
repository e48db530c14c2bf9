/*
 * Task whose value is the mean of sin(x) times multiplier over all coordinates of a CutDomain
 * point, with a cut analyzer attached. Each new instance replaces the shared stCut, which getCut
 * returns after running pending finalization. It is null until one is built.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.analysis.cutAnalyser;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class Cut implements TaskWithAnalyzers {
  private CutDomain domain = new CutDomain();
  public double multiplier = 1.0;
  
  
  public Class[] analyzers() { return new Class[] {cutAnalyser.class, }; }
  
  public void customize(PropertyManager pm) {}
   
  
  //Grazina uzdavinio teritorija
  public Domain domain() { return this.domain; }
  public IResult f(Point p) { 
    
    double res = 0.0;
    // Point (0, π/2, π) with multiplier 1 gives (0 + 1 + 0) / 3 ≈ 0.33.
    for (int i = 0; i<p.x.length; i++)  res += Math.sin(p.x[i])*multiplier;
    
      return new SimpleResult(res/p.x.length);
    
  }
  
  public static Cut stCut = null;
  
  public static Cut getCut() {
    Runtime.getRuntime().runFinalization();
    return stCut;
  }
  
  public Cut() {
    stCut = this;
  }
}
