/*
 * Wraps an Integer provider and rejects values outside the inclusive min to max range before
 * passing them on.
 */
package lt.allerex.gmj.propertySheet;

public class IntChecker extends SimplePropertyProvider {
	public Object get() {
		return provider.get();
	}

	public void set(Object o) throws InvalidPropertyException {
		// The value is widened to double for the comparison: with min 1 and max 10, the value 10
		// passes and 11 throws.
		double x = ((Integer)o).intValue();
		if (x < min || x > max) {
			throw new InvalidPropertyException("Out of bounds");
		}
		provider.set(o);
	}

	public IntChecker(PropertyProvider provider, int min, int max) {
		this.provider = provider;
		this.min = min;
		this.max = max;
		// Registering lets a refresh of the wrapped provider pass through refreshed to this
		// checker's own observer.
		this.provider.addObserver(this);		
	}

	private PropertyProvider provider;
	private int min, max;
};
