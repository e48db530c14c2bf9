/*
 * Reads a value chosen by a key and accepts observers for refresh notices.
 */
package lt.allerex.gmj.propertySheet;

public interface KeyedPropertyReader extends PropertyNotifier {
	public Object get(Object key);
};
