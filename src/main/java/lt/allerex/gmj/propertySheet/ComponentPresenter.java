/*
 * Wraps any Swing component as a property editor that shows it as is and ignores refresh notices.
 */
package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;

public class ComponentPresenter implements PropertyEditor {
	public void refreshed() {		
	}
	public JComponent component() {
		return component;
	}
	public ComponentPresenter(JComponent comp) {
		component = comp;
	}
	private JComponent component;
};
