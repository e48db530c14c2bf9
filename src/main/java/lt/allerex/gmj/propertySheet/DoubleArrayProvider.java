/*
 * Exposes one element of a double array as a property. get boxes it to Double, and set unboxes it,
 * so set needs a Double argument.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleArrayProvider extends SimplePropertyProvider {
	public Object get() {
		return new Double(array[index]);
	}
	public void set(Object o) throws InvalidPropertyException {
		array[index] = ((Double)o).doubleValue();
	}

	public DoubleArrayProvider(double[] array, int index) {
		this.array = array;
		this.index = index;
	}

	private double[] array;
	private int index; 
};
