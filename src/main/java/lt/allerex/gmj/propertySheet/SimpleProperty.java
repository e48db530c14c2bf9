/*
 * A row with a left-aligned text label and a fixed editor.
 */
package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SimpleProperty implements Property {
	public JComponent label() {
		return new JLabel(label, JLabel.LEFT);
	}

	public PropertyEditor editor() {
		return editor;
	}

	public SimpleProperty(String label, PropertyEditor editor) {
		this.label = label;
		this.editor = editor;
	}

	/**
	 * Lets a subclass create the editor after super() returns, once the objects it depends on
	 * exist. editor() returns null until setEditor is called.
	 */
	protected SimpleProperty(String label) {
		this.label = label;
		this.editor = null;
	}

	protected void setEditor(PropertyEditor edit) {
		this.editor = edit;
	}

	protected String label;
	protected PropertyEditor editor;
}
