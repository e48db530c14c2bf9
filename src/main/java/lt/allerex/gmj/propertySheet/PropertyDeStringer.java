/*
 * Accepts a value as text, and throws InvalidPropertyException when the text is rejected.
 */
package lt.allerex.gmj.propertySheet;

public interface PropertyDeStringer {
	public void setAsString(String str) throws InvalidPropertyException;
};
