/*
 * Evaluates multiplier times sin for each coordinate except the last and returns their average
 * over SinlDomain, which adds the constraint x1 + x2 + 1; Multiplier and Function are edited
 * through customize, and analyzers resolves one analysis class by name at call time.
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

public class Sinl extends AbstractTask implements TaskWithAnalyzers 
{
	private SinlDomain domain = new SinlDomain();

	public double multiplier = 1;
	public int function = 0;

	public Class[] analyzers() throws ClassNotFoundException 
	{
		Class spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		// Class.forName throws ClassNotFoundException when the class is absent, and this method
		// passes it on.
		return new Class[] { spectrum };
	}

	public void customize(PropertyManager manager) 
	{
		String[] functions = new String[] {"( sin[x] ) / n"	};
		// The values 0.1 and 1000 are passed as the multiplier's bounds.
		manager.add(new DoubleProperty("Multiplier", new FieldProvider(this, "multiplier"), 0.1, 1000));
		manager.add(new ChoiceProperty("Function", new FieldProvider(this, "function"), functions));
	}

	public Domain domain() 
	{
		return domain;
	}

	public IResult f(Point p) 
	{
		double result = 0;
		for (int i = 0; i < p.x.length - 1; i++)
			result += Math.sin(p.x[i]) * multiplier;
		return new SimpleResult( result / (p.x.length - 1));
	}
}
