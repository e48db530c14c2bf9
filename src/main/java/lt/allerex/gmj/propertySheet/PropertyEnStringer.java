/*
 * Renders a value as text and accepts observers for refresh notices.
 */
package lt.allerex.gmj.propertySheet;

public interface PropertyEnStringer extends PropertyNotifier {

	public String getAsString();
};
