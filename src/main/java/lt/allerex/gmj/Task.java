package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * A function to minimize over its domain.
 */
public interface Task {
	public Domain domain();
	public IResult f(Point p);
	public void customize(PropertyManager pm);
}
