/*
 * Runs a local search in its constructor. The lowest-valued point in allPoints becomes the center,
 * and a box of half-width length/2 is built around it and clipped to the domain. From that box,
 * iterations candidate points are generated, and those inside the domain are evaluated. getResult
 * returns the best result found, which starts as the result passed in.
 */
package lt.allerex.gmj.methods;

import java.util.Vector;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.Task;

class Subregion {

     Vector allPoints;
     double min[];
     double max[];
     double ray1;
     Point center;
     Task task;
     IResult resultReg;
     Result r;
     Result result;

    public Subregion(Vector allPoints, Task task, double length, int iterations, ResultLogger logger, Domain domain,Result result)
    {      
	this.result=result;
	this.task=task;

	// The starting value of 10000.0 acts as a ceiling. If no point scores below it, idx stays 0
	// and the first point becomes the center.
	resultReg=new SimpleResult(10000.0);
	// The dimension comes from the first point, so allPoints must not be empty.
	min=new double[((Point)allPoints.elementAt(0)).x.length];
	max=new double[((Point)allPoints.elementAt(0)).x.length];

            int idx=0;
	    for(int i=0;i<allPoints.size();i++) {
		if(resultReg.fx()>task.f((Point)allPoints.elementAt(i)).fx()) {
		    resultReg=task.f((Point)allPoints.elementAt(i));
		    idx=i;
		}
	    }
	    center=(Point)allPoints.elementAt(idx);
	  
	    ray1=length-((Point)allPoints.elementAt(0)).distance(center);
	    
	    ray1=length/2.0;		    		
	    System.out.println("Spindulys lygus" +ray1);
	    //sukurimai taskai regione, paziurime ar viduje ir ar jie geresni
	    			setMinMax(center,ray1,domain);
		Vector randomPoints=new Vector();	
	    
		for(int i=0;i<iterations;i++) {
		    Random random=new Random(center,max,min);
		    if(verify(random,domain)) {
			randomPoints.addElement(random);
			r=new Result(i,random,task.f(random));
			logger.log(r);
			// Only in-domain candidates are logged and compared, and the incoming result is
			// replaced only by a strictly lower value.
			if (r.value.fx() < this.result.value.fx())
			    this.result = r;			
		    }
		}		       			    	
    }

        public Result getResult()
    {
	return result;
    }

    void setMinMax(Point pt,double length,Domain domain)
    {
	for(int j=0;j<pt.x.length;j++) {
	    System.out.println("domain.max["+j+"]="+domain.max[j]+" domain.min["+j+"]="+domain.min[j]);
		// For example, a center of 0.9 with half-width 0.25 on domain [0,1] gives max 1.15, which
		// is clipped to 1.0, and min 0.65.
		max[j]=pt.x[j]+length;
		if(max[j]>domain.max[j])max[j]=domain.max[j];
	
		min[j]=pt.x[j]-length;
		if(min[j]<domain.min[j])min[j]=domain.min[j];
		System.out.println("max["+j+"]="+max[j]+" min["+j+"]="+min[j]);
	    }
	    	System.out.println("=================================");
    }
    boolean verify(Point p,Domain d)
    {
	// A coordinate exactly on a bound counts as inside. Any coordinate outside the bounds makes
	// the result false.
	boolean result=true;

	for(int j=0;j<p.x.length;j++) 
	    if(d.max[j]<p.x[j] || p.x[j]<d.min[j]) result=false;	
	
	return result;
    }
}
