/*
 * A sheet row: a label component plus the editor that supplies the row's input component.
 */
package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;

 public interface Property {
	public JComponent label();
	public PropertyEditor editor();
};
