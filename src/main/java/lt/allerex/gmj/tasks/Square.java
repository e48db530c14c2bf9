/*
 * Scores a point as the mean of multiplier times (x - 0.5)² over every coordinate except the last,
 * on SquareDomain; customize binds multiplier and function to editors, and analyzers loads one
 * analysis class by name.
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

public class Square extends AbstractTask implements TaskWithAnalyzers 
{
	private SquareDomain domain = new SquareDomain();

	/**
	 * Scales every squared term, so a value of 2 doubles the result.
	 */
	public double multiplier = 1;
	public int function = 0;

	public Class[] analyzers() throws ClassNotFoundException 
	{
		Class spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		return new Class[] { spectrum };
	}

	public void customize(PropertyManager manager) 
	{
		String[] functions = new String[] {"(sum_i(x[i]-0.5)**2)/ n"	};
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
		// The last coordinate is skipped, so it never changes the result.
		for (int i = 0; i < p.x.length - 1; i++)
			result += (p.x[i]-0.5)*(p.x[i]-0.5) * multiplier;
		// For x = {1.5, 0.5, 9} and multiplier 1, this is (1 + 0) / 2 = 0.5.
		return new SimpleResult( result / (p.x.length - 1));
	}
}
