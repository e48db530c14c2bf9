/*
 * Shows a titled message in an AWT dialog, with a scrolling text area above an OK button; both the
 * button and the window close control dispose it. The dialog is built anew on each show call and
 * is owned by the nearest Frame above the given component.
 */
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

public class ShowMessage implements ActionListener {
    /**
     * Disposes its one dialog when the user closes the window, since an AWT Dialog ignores the
     * close control without a listener.
     */
    static class MyWindowCloser extends WindowAdapter{
        Dialog winToClose;

        public void windowClosing(WindowEvent e) {                                                                                            
            winToClose.dispose();
        }                                                                           
        MyWindowCloser( Dialog w) {
            super();
            winToClose = w;
        }
    }

    private Component obj;
    private String message = "Title";
    private String title = "Message";
    private boolean modal = false;
    private Dialog dlg;
    ShowMessage( Component obj, String message, String title, boolean modal) {
        super();
        this.obj = obj;
        this.message = message;
        this.title = title;
        this.modal = modal;
    }

    public void actionPerformed(ActionEvent arg0) {
        if( dlg != null)
            dlg.dispose();
    }

    /**
     * Clears the reference after disposal, so a second call, or one made before show, does
     * nothing.
     */
    public void dispose() {
        if( dlg == null)
            return;
        dlg.dispose();
        dlg = null;
    }

    public void show() {
        // Walks up the parent chain to the first Frame; if none is found, returns without showing
        // anything.
        while( ! ( obj instanceof Frame)) {
            if( obj == null)
                return;
            obj = obj.getParent();
        }
        if( ! ( obj instanceof Frame)) {
            System.out.println( title + " : " + message);
            return;
        }
        dlg = new Dialog( (Frame)obj, title, modal);
        dlg.setSize( 400, 300);
        Button button = new Button( "OK");
        button.addActionListener( this);
        dlg.add( button, BorderLayout.SOUTH);
        // Zero rows and columns leave the text area's size to the 400 by 300 dialog layout.
        TextArea ta = new TextArea( message, 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
        dlg.add( ta, BorderLayout.CENTER);
        dlg.addWindowListener( new MyWindowCloser( dlg));            
        dlg.setVisible( true);        
    }

}
