/*
 * Shows a title and text in an AWT Dialog with a scrolling text area and an OK button. show walks
 * up the parent chain of the given component to find a Frame as owner, and returns without a
 * dialog if it reaches null. The dialog closes either through the OK button, handled by
 * actionPerformed, or through the window close event, handled by MyWindowCloser.
 */
package lt.allerex.gmj.global;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// ********************************************************************
//
// this class is used for showing messages to user
//
// it USES JAVA.AWT classes
// it DOES NOT USE javax.swing
//
// ********************************************************************

public class ShowMessage
implements ActionListener
{
	/**
	 * Null until show creates the dialog. dispose sets it back to null.
	 */
	private Dialog dlg;
	private Component obj;
	private String message = "Title";
	private String title = "Message";
	private boolean modal = false;

	static class MyWindowCloser extends WindowAdapter
	{
		Dialog winToClose;

		public void windowClosing( WindowEvent e )
		{
			winToClose.dispose();
		}
		MyWindowCloser( Dialog d )
		{
			winToClose = d;
		}
	}

	ShowMessage( Component o, String m, String t, boolean b )
	{
		obj = o;
		message = m;
		title = t;
		modal = b;
		return;
	}

	/**
	 * Called by the OK button. It closes the window but keeps the reference, so a later dispose
	 * call disposes the dialog again.
	 */
	public void actionPerformed( ActionEvent event )
	{
		if ( dlg != null )
			dlg.dispose();
	}

	public void dispose()
	{
		if ( dlg == null ) return;
		dlg.dispose();
		dlg = null;
	}

	public void show()
	{
		while ( !( obj instanceof Frame ) )
		{
			if ( obj == null ) return;
			obj = obj.getParent();
		}
		if ( !( obj instanceof Frame ) )
		{
			System.out.println( title + " : " + message );
			return;
		}

		dlg = new Dialog( ( Frame )obj, title, modal );
		// The size is fixed at 400 by 300. Longer text scrolls vertically in the TextArea, whose 0
		// rows and 0 columns leave the sizing to the layout.
		dlg.setSize( 400, 300 );

		Button button = new Button( "OK" );
		button.addActionListener( this );

		dlg.add( button, BorderLayout.SOUTH );
		dlg.add( new TextArea( message, 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY ), BorderLayout.CENTER );

        dlg.addWindowListener( new MyWindowCloser( dlg ) );
		dlg.setVisible( true );
		return;
	}
}
