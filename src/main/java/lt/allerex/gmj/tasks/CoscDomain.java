/*
 * Three-dimensional domain with each coordinate bounded to [-4, 4] and the default point at the
 * upper corner (4, 4, 4). ConcrDomain resets all three bounds and default coordinates to the given
 * values.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

class CoscDomain extends DomainWithConstraint {
  static final String[] dimensions = {"X Sin Argument",  "Y Sin Argument", "Dummy"};
  
  public String[] dimensions() { return dimensions; }
  
  //DEFAULTINE KONSTRUKCIJA:
  CoscDomain() {
    max[2]=max[1]=max[0]= 4;
    min[2]=min[1]=min[0]=-4;
    defaultPoint.x[2]=defaultPoint.x[1]=defaultPoint.x[0]=4;
  }
  
  void ConcrDomain(double a, double b,double starter) {
    max[2]=max[1]=max[0]= b;
    min[2]=min[1]=min[0]=a;
    defaultPoint.x[2]=defaultPoint.x[1]=defaultPoint.x[0]=starter;
  }

}
