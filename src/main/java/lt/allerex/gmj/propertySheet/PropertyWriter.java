package lt.allerex.gmj.propertySheet;

/**
 * Writes a single value, throwing if it is rejected.
 */
public interface PropertyWriter extends PropertyObserver {
	public void set(Object object) throws InvalidPropertyException;                     
};
