/*
 * Shows a property as editable text, converting through a PropertyStringer in both directions.
 * setStringer registers this editor as the stringer's observer and loads its current text.
 * fieldChanged sends the typed text back, turning the field red while the stringer rejects it. A
 * stringer must be set before either method runs.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class StringablePropertyEditor implements PropertyEditor {
  
  public void setStringer(PropertyStringer s) { 
    this.stringer = s;
    this.stringer.addObserver(this);
    this.refreshed();
  }
  
  //DEFAULTS
  
  public void refresh() {}
  public void addObserver(PropertyObserver editorObserver) {}
  public StringablePropertyEditor(PropertyStringer stringer) { 
    this();
    this.setStringer(stringer);
  }
  public StringablePropertyEditor() {}
  private PropertyStringer stringer = null;  
  /**
   * Must stay declared above the colour fields, since their initializers read it and field
   * initializers run in textual order.
   */
  private JTextField editor = new NotifierTextField(this);
  public void refreshed() { 
    this.editor.setText(stringer.getAsString()); 
    this.editor.setBackground(this.normalBackground);
    this.editor.setForeground(this.normalForeground);
  }
  
  public void fieldChanged() {
    try {
      this.stringer.setAsString(editor.getText());
      this.editor.setBackground(this.normalBackground);
      this.editor.setForeground(this.normalForeground);
    } catch (InvalidPropertyException e) {
      this.editor.setBackground(Color.red);
      this.editor.setForeground(Color.black);
    }
  }
  
  private Color normalBackground = this.editor.getBackground();
  private Color normalForeground = this.editor.getForeground();
  public JComponent component() { return this.editor; }   
}
