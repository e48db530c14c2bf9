/*
 * Binds a combo box to a provider that holds an Integer index. Each item event writes the selected
 * index to the provider, and refreshed moves the selection to the provider's value. The
 * constructor registers as the provider's observer, then syncs the box from the provider once.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ChoiceEditor implements PropertyEditor {
	public void refreshed() {
		int i = ((Integer) provider.get()).intValue();
		editor.setSelectedIndex(i);
	}

	public void fieldChanged() {
		try {
			int i = editor.getSelectedIndex();
			// A rejected index is ignored, and the box stays on its new selection.
			provider.set(new Integer(i));
		} catch (InvalidPropertyException e) {
		}
	}

	public JComponent component() {
		return editor;
	}

	public ChoiceEditor(PropertyProvider pr, String[] items) {
		editor = new JComboBox(items);
		editor.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				fieldChanged();
			}
		});
		this.provider = pr;
		provider.addObserver(this);
		refreshed();
	}

	private PropertyProvider provider = null;
	private JComboBox editor;
};
