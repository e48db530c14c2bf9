/*
 * A labelled row that edits a provider's Integer index through a combo box of the given strings.
 */
package lt.allerex.gmj.propertySheet;

public class ChoiceProperty extends SimpleProperty {

	public ChoiceProperty(String label, PropertyProvider provider, String[] values) {
		super(label, new ChoiceEditor(provider, values));
	}
}
