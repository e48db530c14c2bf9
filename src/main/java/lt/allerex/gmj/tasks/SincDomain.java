package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

class SincDomain extends DomainWithConstraint 
{
	static final String[] dimensions = {
		"X Sin Argument",
		"Y Sin Argument",
		"Dummy"
	};

	SincDomain () 
	{
		min[2] = min[1] = min[0] = -3.14; 
		max[2] = max[1] = max[0] = 0;
		defaultPoint.x[2] = defaultPoint.x[1] = defaultPoint.x[0] = 0;
	}
	/**
	 * lower becomes the lower bound of all three axes, upper the upper bound, and start the default
	 * coordinate.
	 */
	void ConcrDomain (double lower, double upper, double start)		//Konkrecios srities kurimas 
	{
	
		this.min[2] = this.min[1] = this.min[0] = lower; 
		this.max[2] = this.max[1] = this.max[0] = upper;
		defaultPoint.x[2] = defaultPoint.x[1] = defaultPoint.x[0] = start;
	}
	
	public String[] dimensions() 
	{
		return dimensions;	
	}
}
