/*
 * Reads a single value; observers may register with it for refresh notices.
 */
package lt.allerex.gmj.propertySheet;

public interface PropertyReader extends PropertyNotifier {
	public Object get();
};
