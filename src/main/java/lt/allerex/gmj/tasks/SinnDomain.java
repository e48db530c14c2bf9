/*
 * Sets each of three axes to [-3.14, 0] with the default point at the origin, and stores the
 * parsed constraint "c0(x1, x2, x3) = 1 - x1 * x1 - x2 * x2" in constraint[0].
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.parser.ParseException;

class SinnDomain extends DomainWithConstraint 
{
	static final String[] dimensions = {
		"X Sin Argument",
		"Y Sin Argument",
		"Dummy"
	};

	SinnDomain () 
	{
		min[2] = min[1] = min[0] = -3.14; 
		max[2] = max[1] = max[0] = 0;
		defaultPoint.x[2] = defaultPoint.x[1] = defaultPoint.x[0] = 0;
	    StringBuffer definition = new StringBuffer();
		definition.append("(");
		for (int i = 0; i < dimensions().length; i++) {
			definition.append(i != 0 ? ", " : "").append("x" + (i + 1));
		}
		// At the origin this gives 1; at x1 = x2 = -3.14 it gives about -18.72.
		definition.append(") = 1 - x1 * x1  -  x2 * x2");

		try {
			// Parse errors are ignored, leaving constraint[0] as it was.
			constraint[0] = new FunctionParser().parseDefinition("c0" + definition.toString());
		} catch (ParseException ignore) {
		}
	}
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
