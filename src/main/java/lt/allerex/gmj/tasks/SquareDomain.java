/*
 * Three dimensions, the last named Dummy, each bounded to 0..1, with the default point at the
 * origin.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

class SquareDomain extends DomainWithConstraint 
{
	static final String[] dimensions = {
		"X Argument",
		"Y Argument",
		"Dummy"
	};

	SquareDomain () 
	{
		min[2] = min[1] = min[0] = 0; 
		max[2] = max[1] = max[0] = 1;
		defaultPoint.x[2] = defaultPoint.x[1] = defaultPoint.x[0] = 0;
	}

	public String[] dimensions() 
	{
		return dimensions;	
	}
}
