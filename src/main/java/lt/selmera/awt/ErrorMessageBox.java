/*
 * Shows a message box with a hidden stack trace that a Details button shows and hides. The
 * constructor prints the throwable's trace into a read-only text area in row 2. It then packs the
 * dialog with the trace shown, removes the trace and shrinks the dialog by its height, so the
 * dialog starts collapsed. action toggles the trace area, the button label and the dialog height
 * together. Any other action goes to MessageBox.
 */
package lt.selmera.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ErrorMessageBox extends MessageBox {

public ErrorMessageBox(String s, Throwable t) {
  super("Error", s);

  GridBagLayout      L = (GridBagLayout) getLayout();
  GridBagConstraints C = new GridBagConstraints();
  try {
     ByteArrayOutputStream byteStream;

     byteStream = new ByteArrayOutputStream();
     t.printStackTrace(new PrintStream(byteStream));
     // Decoded with the default charset the PrintStream wrote in.
     String eLog = new String(byteStream.toByteArray());

       traceArea = new TextArea(eLog, 10, 60);
       traceArea.setEditable(false);
       traceArea.setBackground(Color.white);
       traceArea.setForeground(Color.red);
       // Layout the stack trace area.
       C.insets     = new Insets(5, 5, 5, 5);
       C.weightx    = 1.0;
       // A weight of 2.0 against the message label's 1.0 gives the trace area two thirds of any
       // extra height.
       C.weighty    = 2.0;
       C.gridx      = 0;
       C.gridy      = 2;
       C.fill       = C.BOTH;
       // Spans the remaining columns, so the trace stretches under both the message and the
       // button.
       C.gridwidth  = C.REMAINDER;
       L.setConstraints(traceArea, C);
       add(traceArea);
       // Matches the collapsed state the constructor leaves once the trace is removed.
       expanded = false;

       // Prepare the Details>> button.
       details = new Button();
       C.insets     = new Insets(0, 0, 5, 5);
       C.weightx    = 0.0;
       C.weighty    = 0.0;
       C.gridx      = 1;
       C.gridy      = 1;
       C.fill       = C.HORIZONTAL;
       C.anchor     = C.NORTH;
       L.setConstraints(details, C);
       add(details);
       details.setLabel(expandLabel);
  }
  catch (Throwable oops) {}
  pack();
  remove(traceArea);
  // After pack(), traceArea.size() is the trace area's laid-out height, so subtracting it leaves the
  // collapsed height.
  resize(size().width,size().height-traceArea.size().height);
  centerOnScreen();
}

public boolean action(Event e, Object o) {

  if (e.target == details && !expanded) {
    expanded = true;
    details.setLabel(collapseLabel);
    add(traceArea);
    // Grows by the preferred height of 10 rows, because the removed area has no laid-out size to
    // use.
    resize(size().width, size().height+traceArea.preferredSize().height);
    validate();
    return true;
  }
  else if (e.target == details && expanded) {
    expanded = false;
    details.setLabel(expandLabel);
    remove(traceArea);
    // Shrinks by the area's current laid-out height, which may exceed its preferred height after a
    // resize.
    resize(size().width,size().height-traceArea.size().height);
    validate();
    return true;
  }
  // The Ok button and any other source fall through to MessageBox, which disposes the owner frame.
  return super.action(e, o);
}

private static final String expandLabel = "Details >>";
private static final String collapseLabel = "<< Details";
private Button details;
private TextArea traceArea;
private boolean expanded;

}
