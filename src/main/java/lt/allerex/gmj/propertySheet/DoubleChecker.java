/*
 * Wraps a provider and rejects values outside the min to max range before passing them on; reads
 * pass straight through.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleChecker extends SimplePropertyProvider {
	public Object get() {
		return provider.get();
	}

	public void set(Object o) throws InvalidPropertyException {
		double x = ((Double)o).doubleValue();
		// Both bounds are inclusive: with min 0 and max 1, a value of 1.0 is stored and 1.01
		// throws after the values are printed.
		if (x < min || x > max) {
			System.out.println("Value :" + x + "\nMin: " + min + "\nMax: " + max+"\n");			
			throw new InvalidPropertyException("Out of bounds");
		}
		provider.set(o);
	}

	public DoubleChecker(PropertyProvider provider, double min, double max) {
		this.provider = provider;
		this.min = min;
		this.max = max;		
	}

	private PropertyProvider provider;
	private double min, max;
};
