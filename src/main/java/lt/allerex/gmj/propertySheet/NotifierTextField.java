/*
 * Text field that calls its owning editor's fieldChanged whenever it gains or loses keyboard
 * focus.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class NotifierTextField extends JTextField implements FocusListener {
    public void focusGained(FocusEvent e) {
	// This fires on gaining focus too, not only on leaving the field.
	owner.fieldChanged();
    }
    public void focusLost(FocusEvent e) {
	owner.fieldChanged();
    }
    public NotifierTextField(StringablePropertyEditor owner) {
	this.owner = owner;
	setEditable(true);
	setOpaque(true);
	addFocusListener(this);
    }
    private StringablePropertyEditor owner;
};
