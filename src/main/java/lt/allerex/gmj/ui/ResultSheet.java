/*
 * Keeps a property sheet of labels in step with a result repository it observes. logStarted stores
 * the repository and queues setup, which rebuilds the header, three fixed rows and one row per
 * domain dimension. newResult then refreshes only the current iteration, and newProgressResult
 * refreshes F(x), each coordinate and the last progress iteration. logDisposed unregisters the
 * sheet and empties it. Every label change is queued with SwingUtilities.invokeLater, so setup,
 * which creates the labels, runs on the event thread before any later update from the same log.
 */
package lt.allerex.gmj.ui;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.propertySheet.ComponentPresenter;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertySheet;
import lt.allerex.gmj.propertySheet.SimpleProperty;

/** Shows the current iteration, the last progress iteration and the best
  * F(x) found so far together with its point.
  */
public class ResultSheet extends PropertySheet implements ResultObserver {

  public void logStarted(ResultRepository set) {
    // Stored before setup is queued, because setup reads set.task() to name the coordinate rows.
    this.set = set;
    SwingUtilities.invokeLater( new Runnable() {
      public void run(){
        setup();
      }
    });
  }

  public void logDisposed(ResultRepository set) {
    set.removeObserver(this);

      Runnable doClear = new Runnable() {
        public void run() {
          removeAll();
        }
      };
      SwingUtilities.invokeLater(doClear);
  }


  public void newResult(ResultRepository set) {
    // The result is captured now, since lastResult() may point to a newer result by the time the
    // queued task runs.
    final Result r = set.lastResult();

      SwingUtilities.invokeLater( new Runnable() {
        public void run(){
          // Iterations are shown one-based: iteration 0 is shown as "1".
          iteration.setText(String.valueOf(r.iteration+1) );
        }
      });
  }


  private String format(double f) {
   String r;
   // Rounds to three decimals and cuts the text to 7 characters. For example, 12345.6789 becomes
   // "12345.679" and then "12345.6". Text in scientific notation (ten million or more) keeps its
   // exponent: 12345678.9 shows as "1.23456789E7".
   r = String.valueOf( (double) Math.round(f*1000)/1000);
   if(r.length() > 7 && r.indexOf('E') < 0) { r = r.substring(0, 7); }
   return r;
  }


  private String format(int i) {
    String r;
    r = String.valueOf( i );
    return r;
  }


public void newProgressResult(ResultRepository set) {
  final Result r = set.lastResult();
    SwingUtilities.invokeLater( new Runnable() {
      public void run(){
        value.setText(format(r.value.fx() ));
        // Relies on the point having no more coordinates than the labels setup made from the
        // domain's dimension names.
        for( int i=0; i < r.point.x.length; i++ ){
          dimensions[i].setText(format(r.point.x[i] ));
        }
        ProgressIteration.setText(String.valueOf(r.iteration+1) );
      }
    });
}

/**
 * The final result leaves the labels as the last progress update set them.
 */
public void finalResult(ResultRepository set) { }

protected void setup() {
  removeAll();
  SimpleProperty property;
  final Header    header;
  header = new Header(
    "Property",
    "Value"
  );
  add(header);
  ProgressIteration = new JLabel("", JLabel.CENTER);
  property = new SimpleProperty(
    "Last progress iteration",
    new ComponentPresenter(ProgressIteration)
  );
  add(property);
  iteration = new JLabel("", JLabel.CENTER);
  property = new SimpleProperty(
    "Current Iteration",
    new ComponentPresenter(iteration)
  );
  add(property);
  value = new JLabel("", JLabel.CENTER);
  property = new SimpleProperty(
    "F(x)",
    new ComponentPresenter(value)
  );
  add(property);

  // Builds one row per dimension name, in the same order as the point's coordinates.
  String[] names   = set.task().domain().dimensions();
  dimensions = new JLabel[names.length];
  for(int i=0; i < names.length; i++) {
    dimensions[i] = new JLabel("", JLabel.CENTER);
    property = new SimpleProperty(
    names[i],
    new ComponentPresenter( dimensions[i]) );
    add(property);
  }
  complete();
 }

protected ResultRepository set = null;

protected JLabel   iteration;
protected JLabel   ProgressIteration;
protected JLabel   value;

protected JLabel[] dimensions;
}
