/*
 * Three-dimensional domain bounded to [0, 100] per coordinate, with default point (50, 30, 20).
 * ConcrDomain applies one start, end and default value to all three coordinates.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

class CutDomain extends Domain {
  static final String dimensions[] = {"Random",  "Max Size First", "Min Size First"};
  
  public String[] dimensions() { return dimensions; }
  
  
  CutDomain() {
    max[2]=max[1]=max[0]= 100;
    min[2]=min[1]=min[0]= 0;
    defaultPoint.x[0]=50.0;
    defaultPoint.x[1]=30.0;
    defaultPoint.x[2]=20.0;
  }
  
  void ConcrDomain(double start, double end, double s) {
    max[2]=max[1]=max[0]= end;
    min[2]=min[1]=min[0]=start;      
    defaultPoint.x[2]=defaultPoint.x[1]=defaultPoint.x[0]=s;
  }
   
}
