import java.io.FileReader;
import java.io.IOException;

import lt.selmera.awt.ErrorMessageBox;
import lt.selmera.awt.MessageBox;

/**
 * lt.selmera.awt dialogs: a modal MessageBox, then, once it is closed, an ErrorMessageBox whose
 * "Details >>" button shows the exception's stack trace.
 */
public class MessageBoxExample {
	public static void main(String[] args) {
		new MessageBox("Message", "The run has finished.\nBest value: 0.3979").setVisible(true);
		try {
			new FileReader("no-such-file.txt").close();
		} catch (IOException e) {
			new ErrorMessageBox("Could not read the data file.", e).setVisible(true);
		}
		System.exit(0);
	}
}
