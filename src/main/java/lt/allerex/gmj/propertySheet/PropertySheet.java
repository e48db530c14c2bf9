/*
 * A scrolling two-column form. Each added property puts its label and its editor component on a
 * new GridBagLayout row. The inner panel follows the viewport's width, so rows stretch with the
 * window while a long list scrolls vertically. Call complete after adding rows to lay them out and
 * repaint.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public class PropertySheet extends JScrollPane implements PropertyManager {

	public void removeAll() {
		properties.removeAllElements();
		panel.removeAll();
	}

	public void add(Property property) {

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(3,3,2,2);
		// The row index is the number of properties already added, so removeAll must clear the
		// vector as well as the panel for rows to restart at 0.
		gbc.gridy = properties.size();
		JComponent label = property.label();
		// Zero weight keeps the label column at its preferred width, while the editor's weight of
		// 1.0 takes all extra width.
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		bag.setConstraints(label, gbc);
		panel.add(label);
		JComponent editor = property.editor().component();
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		bag.setConstraints(editor, gbc);
		panel.add(editor);
		properties.addElement(property);
	}

	public void complete() {
		panel.revalidate();
		revalidate();	
		repaint();
	}

	class PropertyPanel extends JPanel implements Scrollable {
		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}
		public int getScrollableUnitIncrement(Rectangle visibleRect,
						      int orientation,
						      int direction) 
		{
			Font font = getFont();
			// Line scrolling moves by the font size in pixels, or by 1 when no font is set.
			return (font == null) ? 1 : font.getSize();
		}    
		public int getScrollableBlockIncrement(Rectangle visibleRect,
						       int orientation,
						       int direction) 
		{
			return (orientation != SwingConstants.HORIZONTAL) 
				? visibleRect.height : visibleRect.width;
		}
		public boolean getScrollableTracksViewportWidth() {
			return true;
		}
		public boolean getScrollableTracksViewportHeight() {
			return false;
		}
		public PropertyPanel() {
			// bag is a field initializer, so it is already set when the outer constructor creates
			// this panel.
			super(bag);
		}
	};

	public PropertySheet() {
		panel = new PropertyPanel();
		getViewport().setView(panel);
		setBackground(panel.getBackground());
		getViewport().setBackground(panel.getBackground());
	}

	protected Vector properties = new Vector();
	protected JPanel panel;
	GridBagLayout bag = new GridBagLayout();
};
