/*
 * Binds a named simple property to its provider through a UrlEditor.
 */
import lt.allerex.gmj.propertySheet.PropertyProvider;
import lt.allerex.gmj.propertySheet.SimpleProperty;

public class UrlProperty extends SimpleProperty {

	public UrlProperty(String name, PropertyProvider provider) {
		super(name, new UrlEditor(provider));
	}

}
