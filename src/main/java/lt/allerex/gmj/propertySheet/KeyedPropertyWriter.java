/*
 * Writes a value chosen by a key, and also receives refreshed calls as an observer.
 */
package lt.allerex.gmj.propertySheet;

public interface KeyedPropertyWriter extends PropertyObserver {
	public void set(Object key, Object object) throws InvalidPropertyException;
};
