/*
 * Hosts an applet in a window: init runs before the window is shown, start runs when it opens, and
 * stop, destroy and JVM exit run when it closes.
 */
package lt.selmera.swing.applet;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;

/** 
 * Runs an applet inside a frame.
 */
public class AppletFrame extends JFrame {

	public AppletFrame(JApplet applet, String title, Dimension size) {

		super();
		setTitle(title);
		// The close button alone does nothing, so the listener can stop and destroy the applet
		// before exiting.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		getContentPane().add(applet);

		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent ev) {
				applet.start();
			}
			public void windowClosing(WindowEvent ev) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});

		applet.init();

		setSize(size); 

		Dimension screenSize = getToolkit().getScreenSize();  
		// Offsets the window by a third of the spare screen space, for example (1920 - 600) / 3 =
		// 440 pixels.
		setLocation(new Point( (screenSize.width - size.width) / 3, (screenSize.height - size.height) / 3));
		show();
 

	}

}
