package lt.selmera.awt;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
* A modal message box with a text and an Ok button.
*/
public class MessageBox extends Dialog {

  public MessageBox(String title, String msg) {
    // The dialog is modal and owned by a new Frame that is never shown; closing the dialog
    // disposes that frame, and the dialog with it.
    super(new Frame(), title, true);
    GridBagLayout L = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    setLayout(L);

    // Prepare the text label
    TextLabel label = new TextLabel(msg);
    c.insets = new Insets(5, 5, 5,        5);
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = c.BOTH;
    // The text spans two rows so the Ok button sits at the top of the right column.
    c.gridheight = 2;
    L.setConstraints (label, c);
    add(label);

  // Prepare the OK button
    Button ok = new Button("Ok");
    c.insets = new Insets(5, 0, 5,        5);
    c.weightx = 0;
    c.weighty = 0;
    // The Ok button is widened by a twentieth of the screen width, for example 64 px on a 1280 px
    // screen.
    c.ipadx =  getToolkit().getScreenSize().width / 20;
    c.fill = c.HORIZONTAL;
    c.anchor = c.NORTH;
    c.gridheight = 1;
    L.setConstraints(ok, c);
    add(ok);
    pack();
    centerOnScreen();
  }



  /**
   * Any action, here the Ok button, closes the dialog.
   */
  public boolean action(Event e, Object o) {
    getOwner().dispose();
    return true;
  }


  protected void centerOnScreen() {
    Dimension size = getToolkit().getScreenSize();
    size.width -= bounds ().width;
    size.height -= bounds ().height;
    // Half of the remaining screen space on each side centres the dialog.
    move (size.width/2, size.height/2);
  }


  public boolean handleEvent(Event e) {
    if (e.id == Event.WINDOW_DESTROY) { getOwner().dispose(); return true; }
    else return super.handleEvent(e);
  }

}
