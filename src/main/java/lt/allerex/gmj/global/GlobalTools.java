/*
 * Holds process-wide static helpers for a program that may run as an applet. The applet reference
 * is set with setApplet, and its code base and document base are cached as strings on first
 * request. A single hidden Frame and FileDialog are created on demand and reused, and every
 * message dialog is a modal ShowMessage owned by that Frame. getInstance keeps one GlobalTools
 * object in gSelf, which deleteInstance and finalize clear.
 */
package lt.allerex.gmj.global;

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

public class GlobalTools
{
	// ********************************************************************
	//  class for receiving informatin about applet
	//  in case user run it from command promt
	//  it will return null or empty values for all calls
	//  except of showError message
	//
	//  it USES javax.swing
	// ********************************************************************

	// reference to our applet

	static JApplet gApplet = null;
	/**
	 * Cached on the first getCodeBase call. If setApplet has not been called by then, the empty
	 * string stays cached even after an applet is set later.
	 */
	static String gCodeBase = null;
	static String gDocumentBase = null;
	
	private static GlobalTools gSelf = null;
	
	private GlobalTools ()
	{
	}
	public void deleteInstance()
	{
		GlobalTools.gSelf = null;
	}
	protected void finalize ()
	throws Throwable
	{
		deleteInstance();
		super.finalize();
	}
	
	public static JApplet getApplet()
	{
		return gApplet;
	}

	// return codebase as string
	public static String getCodeBase()
	{
		if ( gCodeBase == null )
		{
			gCodeBase = "";

			if ( getApplet() != null )
				gCodeBase = getApplet().getCodeBase().toString();
		}
		System.out.println( "CodeBase=" + gCodeBase );
		return gCodeBase;
	}

	// return DocumentBase as string
	public static String getDocumentBase()
	{
		if ( gDocumentBase == null )
		{
			gDocumentBase = "";

			if ( getApplet() != null )
				gDocumentBase = getApplet().getDocumentBase().toString();
		}
		System.out.println( "DocumentBase=" + gDocumentBase );
		return gDocumentBase;
	}

	static FileDialog filedialog = null;
	
	public static FileDialog getFileDialog()
	{
		if ( filedialog == null )
			filedialog = new FileDialog( getFrame() );

		return filedialog;
	}

	static Frame frame = null;
	/**
	 * The Frame is never shown. It only serves as the owner that ShowMessage needs to build a
	 * Dialog.
	 */
	static Frame getFrame()
	{
		if ( frame == null )
			frame = new Frame();
		return frame;
	}

    /**
     * Tries s as a URL first and then as a local file path, ignoring the errors of each attempt.
     * It throws IOException only when both fail.
     */
    static InputStreamReader getInputStreamReader( String s )
    throws IOException
    {
        InputStreamReader in = null;

        if ( in == null )
        {
            try
            {
                URL url = new URL( s );
                in = new InputStreamReader( url.openStream() );
            }
            catch ( MalformedURLException e )
            {}
            catch ( IOException e )
            {}
        }

        if ( in == null )
        {
            try
            {
                in = new FileReader( s );
            }
            catch ( IOException e )
            {}
        }

        if ( in == null )
            throw new IOException( "Cann't open input stream " + s );

        return in;
    }

    public static GlobalTools getInstance()
    {
    	if (GlobalTools.gSelf == null)
    		GlobalTools.gSelf = new GlobalTools();
    	return GlobalTools.gSelf;
    }

	public static void setApplet( JApplet applet )
	{
		gApplet = applet;
		return;
	}

	// show error message
	public synchronized static void showError( String message )
	{
		// Blocks the calling thread until the user closes the dialog, because the dialog is modal.
		new ShowMessage( getFrame(), message.toString(), "Error", true ).show();
	}

	// show exception
	public synchronized static void showError( Throwable e )
	{
		e.printStackTrace();

		// The trace is printed twice: once to standard error and once into a byte buffer, which is
		// decoded with the platform default charset for the dialog text.
		ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
		PrintWriter printWriter = new PrintWriter( byteOS );

		e.printStackTrace( printWriter );
		printWriter.flush();

		String trace = new String( byteOS.toByteArray() );

		// Uses the exception's toString as the dialog title and the full stack trace as the body.
		new ShowMessage( getFrame(), trace, e.toString(), true ).show();
	}

	public static void showMsgFromUrl( String title, String url )
	{
		BufferedReader IN = null;
		String s = null;
		String buf = "";
		// On a read error the dialog still opens and shows whatever lines were read, followed by
		// the error.
		try
		{
			IN = new BufferedReader( getInputStreamReader( url ) );
			while ( ( s = IN.readLine() ) != null )
				buf = buf + s + "\n";
			IN.close();
		}
		catch ( IOException e )
		{
			buf = buf + e + "\n";
		}

		new ShowMessage( getFrame(), buf, title, true ).show();
	}
}
