/*
 * Checked exception raised when a property value is rejected; it carries a short reason.
 */
package lt.allerex.gmj.propertySheet;

public class InvalidPropertyException extends Exception {
	public InvalidPropertyException(String str) {
		super(str);
	}
};
