/*
 * Text editor for an Integer property. It shows the provider's value with toString and parses
 * typed text into an Integer before setting it.
 */
package lt.allerex.gmj.propertySheet;

public class IntEditor extends StringablePropertyEditor implements PropertyStringer {
	public String getAsString() {
		return provider.get().toString();
	}

	public void setAsString(String str) throws InvalidPropertyException {
		try {
			// Text such as "1.5" or "abc" becomes an InvalidPropertyException; rejections from the
			// provider pass through unchanged.
			provider.set(new Integer(str));
		}catch(NumberFormatException e) {
			throw new InvalidPropertyException("Invalid number format");
		}
	}

	public IntEditor(PropertyProvider prov) {
		provider = prov;
		// Registering lets the provider's refresh reach this editor.
		provider.addObserver(this);
		setStringer(this);
	}                    

	private PropertyProvider provider;
};
