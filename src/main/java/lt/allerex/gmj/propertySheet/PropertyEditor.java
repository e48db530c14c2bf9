/*
 * Supplies the Swing component for a row and receives refreshed notices.
 */
package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;

public interface PropertyEditor extends PropertyObserver {
	public JComponent component();
};
