/*
 * Lays out two or three sub-editors side by side in equal-width cells, in the order min, optional
 * x, then max. It only arranges them and leaves refresh handling to each sub-editor.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class RangeEditor implements PropertyEditor {
	public void refreshed() {
	}

	public JComponent component() {
		return panel;
	}

	public RangeEditor(PropertyEditor min,  PropertyEditor x, PropertyEditor max) {
		this.min = min;
		this.x = x;
		this.max = max;
		
		panel = new JPanel();
		// GridLayout gives each field an equal share of the row's width.
		panel.setLayout(new GridLayout(1, 3));
		panel.add(this.min.component());
		panel.add(this.x.component());
		panel.add(this.max.component());
	}

	public RangeEditor(PropertyEditor min, PropertyEditor max) {
		this.min = min;
		// In the two-field form, x stays null and is never read.
		this.x = null;
		this.max = max;

		panel = new JPanel();
		panel.setLayout(new GridLayout(1, 2));
		panel.add(this.min.component());
		panel.add(this.max.component());
	}

	private PropertyEditor min, x, max;
	private JPanel panel;
};
