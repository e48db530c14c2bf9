/*
 * Text editor for a Double property. It shows the provider's value with toString and parses typed
 * text into a Double before setting it.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleEditor extends StringablePropertyEditor implements PropertyStringer {
	public String getAsString() {
		return provider.get().toString();
	}

	public void setAsString(String str) throws InvalidPropertyException {
		try {
			// Text that is not a number, such as "abc", becomes an InvalidPropertyException;
			// rejections from the provider pass through unchanged.
			provider.set(new Double(str));
		}catch(NumberFormatException e) {
			throw new InvalidPropertyException("Invalid number format");
		}
	}

	public DoubleEditor(PropertyProvider prov) {
		provider = prov;
		// Registering lets the provider's refresh reach this editor.
		provider.addObserver(this);
		setStringer(this);
	}                    

	private PropertyProvider provider;
};
