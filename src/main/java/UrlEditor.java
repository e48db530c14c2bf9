/*
 * Lets a property sheet edit a provider's value as a URL or file name. The constructor registers
 * the editor with the provider and makes it its own stringer. getAsString shows the provider's
 * value as text. setAsString stores the typed spec if it opens as a URL or a file; otherwise it
 * shows a load dialog and stores the chosen path, and throws InvalidPropertyException if nothing
 * usable is found.
 */
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JTextField;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.PropertyProvider;
import lt.allerex.gmj.propertySheet.PropertyStringer;
import lt.allerex.gmj.propertySheet.StringablePropertyEditor;

public class UrlEditor extends StringablePropertyEditor implements PropertyStringer {
	/**
	 * Static, so every editor shares it: once a FileDialog cannot be created, file checks and the
	 * dialog stay off for all instances for the rest of the run.
	 */
	private static boolean bTryOpenFile = true;

	private PropertyProvider provider;

	public UrlEditor(PropertyProvider provider) {
		super();
		this.provider = provider;
		this.provider.addObserver(this);
		setStringer(this);
	}

	/**
	 * Returns true only when the name opens as a FileInputStream; the stream is closed at once,
	 * and security or I/O failures give false.
	 */
	boolean CanOpenFile(String name) {
		if (!bTryOpenFile) return false;
		if (name == null) return false;

		try {
			FileInputStream fis = null;
			fis = new FileInputStream(name);
			if (fis == null) {
				return false;
			} else {
				fis.close();
				return true;
			}
		} catch (SecurityException se) {
		} catch (IOException fne) {
		}
		return false;
	}

	/**
	 * A URL is accepted only if its connection reports a positive content length, so an unknown
	 * length (-1) or an empty resource (0) fails, as do malformed specs and I/O errors.
	 */
	boolean CanOpenUrl(String spec) {
		try {
			URL url = new URL(spec);
			System.out.println("Will read data from: " + url.getHost()+url.getFile());
			URLConnection connection = url.openConnection();
			System.out.println("Data type will be: " + connection.getContentType()+ " and size: " + connection.getContentLength());
			if (connection.getContentLength() > 0) return true;
			else return false;
		} catch (MalformedURLException e) {
			return false;
		} catch (IOException ioe) {
			return false;
		}
	}

	/**
	 * Shows a modal load dialog on a new hidden frame and returns the chosen path, or null on
	 * cancel; if creating the dialog fails, the shared flag is cleared so later calls return null
	 * at once.
	 */
	synchronized String OpenNewFile(String filename) {
		if (!bTryOpenFile) return null;

		FileDialog fdlg = null;
		Frame parent = new Frame();
		try {
			fdlg = new FileDialog(parent, "Load shedule from file", FileDialog.LOAD);
		} catch (SecurityException se) {
			fdlg = null;
		} catch (Exception e) {
			fdlg = null;
		}

		if (fdlg != null) {
			fdlg.show();
			String name = fdlg.getFile();
			// Disposing the hidden parent frame releases it and the dialog it owns.
			parent.dispose();
			if (name == null) {
				return null;
			}
			// getFile gives only the bare name, so the directory is put in front: directory
			// "/tmp/" and file "a.txt" give "/tmp/a.txt".
			name = fdlg.getDirectory()+ name;
			return name;
		} else {
			bTryOpenFile = false;
			return null;
		}
	}

	public String getAsString() {
		Object v = provider.get();
		// Assumes the provider holds a non-null value.
		return v.toString();
	}

	/**
	 * The URL check runs first, then the file check; the dialog opens only when both fail, and its
	 * result goes through the same two checks.
	 */
	public void setAsString(String spec)
		throws InvalidPropertyException {
		//Is this name correct URL?
		if (CanOpenUrl(spec)) {
			provider.set(spec);
			return;
		}
		//Is this name correct filename?
		if (CanOpenFile(spec)) {
			provider.set(spec);
			return;
		}
		//Open new shedule
		String filename = OpenNewFile(spec);
		if (filename != null) {
			if (CanOpenUrl(filename)) {
				// Only a path picked in the dialog is written back to the text field, because it
				// differs from what the user typed.
				if (component() instanceof JTextField)
					((JTextField)component()).setText(filename);
				provider.set(filename);
				return;
			} else
			if (CanOpenFile(filename)) {
				if (component() instanceof JTextField)
					((JTextField)component()).setText(filename);
				provider.set(filename);
				return;
			}
		}

		// Reached when the spec fails both checks and the dialog was cancelled, disabled or gave a
		// path that cannot be opened.
		throw new InvalidPropertyException("Cann't open input file: "+spec);
	}
}
