/*
 * Defines three axes on [-3.14, 0] with the default point at the origin, and parses one constraint
 * into constraint[0]; ConcrDomain can later overwrite all bounds and the default at once.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.parser.ParseException;

class SinlDomain extends DomainWithConstraint 
{
	static final String[] dimensions = {
		"X Sin Argument",
		"Y Sin Argument",
		"Dummy"
	};

	SinlDomain () 
	{
		min[2] = min[1] = min[0] = -3.14; 
		max[2] = max[1] = max[0] = 0;
		defaultPoint.x[2] = defaultPoint.x[1] = defaultPoint.x[0] = 0;
	    StringBuffer definition = new StringBuffer();
		definition.append("(");
		// Builds the argument list from the dimension count, giving "c0(x1, x2, x3) = x1 + x2 + 1"
		// for three axes.
		for (int i = 0; i < dimensions().length; i++) {
			definition.append(i != 0 ? ", " : "").append("x" + (i + 1));
		}
		definition.append(") = x1 + x2 + 1");

		// A ParseException is swallowed, so constraint[0] keeps its prior value.
		try {
			constraint[0] = new FunctionParser().parseDefinition("c0" + definition.toString());
		} catch (ParseException ignore) {
		}
	}
	/**
	 * lower sets the lower bounds, upper the upper bounds, and start the default point.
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
