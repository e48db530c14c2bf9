/*
 * Text editor for a Function property. It shows the function's body as text. On input, it parses
 * the text into a new body, builds a Function with the same name and parameters, and stores that
 * new Function in the provider.
 */
package lt.allerex.gmj.propertySheet;

import lt.selmera.function.Function;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.LocalEnvironment;
import lt.selmera.function.SimpleEnvironment;
import lt.selmera.function.parser.ParseException;

public class FunctionEditor extends StringablePropertyEditor implements PropertyStringer {
	public String getAsString() {
		return ((Function)provider.get()).body().toString();
	}

	public void setAsString(String str) throws InvalidPropertyException {
		try {
			Function func = (Function)provider.get();
			// The parser gets a LocalEnvironment built from a fresh SimpleEnvironment and the
			// current function's parameters.
			FunctionParser p = new FunctionParser(new LocalEnvironment(new SimpleEnvironment(), func.parameters()));
			// A new Function replaces the old one rather than changing it, so the provider sees
			// the change only through set. Only ParseException is turned into
			// InvalidPropertyException.
			func = new Function(func.name(), func.parameters(), p.parse(str));
			provider.set(func);
		}catch(ParseException e) {
			throw new InvalidPropertyException("Invalid function");
		}
	}

	public FunctionEditor(PropertyProvider prov) {
		provider = prov;
		provider.addObserver(this);
		setStringer(this);
	}                    

	private PropertyProvider provider;
};
