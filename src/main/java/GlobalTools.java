/*
 * Keeps process-wide static state for an applet-style UI: the applet passed to setApplet, its code
 * and document base strings, and one shared hidden Frame and FileDialog, each built on first
 * request. Error messages and text loaded from a URL or a local file are shown in modal
 * ShowMessage dialogs owned by that shared Frame. The base strings are cached on first read, so
 * setApplet must run before getCodeBase or getDocumentBase is first called, or they stay empty.
 */
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;

public class GlobalTools {

    static JApplet gApplet = null;
    static String  gCodeBase = null;
    static String  gDocumentBase = null;
    /**
     * Singleton made by getInstance; deleteInstance clears it, so the next getInstance builds a
     * new one.
     */
    static private GlobalTools gSelf = null;
    static FileDialog filedialog = null;
    
    private GlobalTools() {}
    
    protected void finalize() throws Throwable {
        deleteInstance();
        super.finalize();
    }
    
    public void deleteInstance() {
    	gSelf = null;    
    }
    static public JApplet getApplet() {
    	return gApplet;
    }
	public static String getCodeBase() {
		// Cached after the first call: with no applet set yet it becomes the empty string and is
		// not recomputed later.
		if( gCodeBase == null) {
			gCodeBase = "";
			if( getApplet() != null) {
				gCodeBase = getApplet().getCodeBase().toString();
			}
		}
		System.out.println( "CodeBase=" + gCodeBase);	
		return gCodeBase;
	}

    public static String getDocumentBase() {
        if( gDocumentBase == null) {
            gDocumentBase = "";
            if( getApplet() != null) {
                gDocumentBase = getApplet().getDocumentBase().toString();
            }
        }
        System.out.println( "DocumentBase=" + gDocumentBase); 
        return gDocumentBase;
    }

    public static FileDialog getFileDialog() {
        if( filedialog == null)
            filedialog = new FileDialog( getFrame());
        return filedialog;
    }

    static Frame frame = null;

    static Frame getFrame() {
        if( frame == null)
            frame = new Frame();
        return frame;
    }

    /**
     * Tries the name as a URL first, then as a local file path; both failures are swallowed and
     * end in one IOException naming the input.
     */
    static InputStreamReader getInputStreamReader( String filename) throws IOException {
        InputStreamReader rin = null;
        try {
            if( rin == null) {                     // try url
                rin = new InputStreamReader( ( new URL( filename)).openStream());
            }
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }
        try {
            if( rin == null) {                      // try file
                rin = new FileReader( filename);
            }
        } catch (IOException e) {
        }
        if( rin == null)
            throw new IOException( "Cann't open input stream " + filename);
        return rin;
   }

    public static GlobalTools getInstance() {
        if( gSelf == null) 
        	gSelf = new GlobalTools();
        return gSelf;}
    
    static public void setApplet( JApplet papplet) {
    	gApplet = papplet;
	}
    
	synchronized public static void showError( String msg) {
        ShowMessage dlg = new ShowMessage( getFrame(), msg.toString() , "Error", true);
        dlg.show();				
	}
    /**
     * Prints the trace to standard error, then shows the same trace text in a modal dialog titled
     * with the exception's string form.
     */
    synchronized public static void showError( Throwable e) {
        e.printStackTrace();
        ByteArrayOutputStream bstream = new ByteArrayOutputStream();
        // The PrintWriter flushes on each line, so the whole trace is in the buffer below.
        e.printStackTrace( new PrintWriter( bstream, true));
        byte[] bytes = bstream.toByteArray();
        // Decodes the trace bytes with the platform default charset.
        String s = new String( bytes);
        ShowMessage dlg = new ShowMessage( getFrame(), s, e.toString(), true);
        dlg.show();
    }
	/**
	 * Each line read gets a trailing newline, so an empty source shows an empty dialog under the
	 * given title.
	 */
	public static void showMsgFromUrl( String title, String url) {
		String s = "";
		String txt;
		try {
			// On a read or open failure the dialog shows whatever text was read before it,
			// followed by the error.
			BufferedReader bin = new BufferedReader( getInputStreamReader( url));
			while( ( txt = bin.readLine()) != null) {
				s += txt + "\n";
			}
			bin.close();
		} catch (IOException e1) {
			s += e1 + "\n";
		}
		ShowMessage dialog = new ShowMessage( getFrame(), s, title, true);
		dialog.show();
		
	}}
