import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import lt.selmera.debug.ErrorLog;
import lt.selmera.debug.MultiLogEngine;
import lt.selmera.debug.StdErrLogEngine;
import lt.selmera.debug.SwingListLogEngine;

/**
 * lt.selmera.debug: the default ErrorLog writes through a MultiLogEngine both to standard error and
 * to the SwingListLogEngine window, where an entry with an exception opens to its stack trace.
 */
public class LogExample {
	public static void main(String[] args) {
		SwingListLogEngine window = new SwingListLogEngine();
		window.addComponentListener(new ComponentAdapter() {
			public void componentHidden(ComponentEvent e) { System.exit(0); } // closing only hides it
		});
		MultiLogEngine engines = new MultiLogEngine();
		engines.addLogEngine(new StdErrLogEngine());
		engines.addLogEngine(window);
		ErrorLog.setDefaultLog(new ErrorLog(engines));

		ErrorLog.defaultLog().log("Run started");
		try {
			Integer.parseInt("12a");
		} catch (NumberFormatException e) {
			ErrorLog.defaultLog().log("Bad iteration count", e);
		}
		ErrorLog.defaultLog().log(new IllegalStateException());
	}
}
