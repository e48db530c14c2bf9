/*
 * Tests how JTextLabel measures itself. One test checks that a null entry in the line array gives
 * the same preferred size as an empty line. The other shows the label in a frame, changes its text
 * on the event thread, and checks that its laid-out size follows.
 */
package lt.selmera.swing;

import static org.junit.Assert.assertEquals;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class JTextLabelTest {

	@Test
	public void nullLinesAreSkippedWhenMeasuring() {
		JTextLabel label = new JTextLabel(new String[] {"one", null});
		label.setFont(new Font("Dialog", Font.PLAIN, 12));
		JTextLabel one = new JTextLabel(new String[] {"one", ""});
		// Both labels share the same font, so the null entry is the only difference.
		one.setFont(label.getFont());
		assertEquals(one.getPreferredSize(), label.getPreferredSize());
	}

	@Test
	public void setTextResizesAShowingLabel() throws Exception {
		JTextLabel label = new JTextLabel("short");
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.getContentPane().setLayout(new FlowLayout());
			frame.getContentPane().add(label);
			frame.setSize(400, 200);
			frame.setVisible(true);
		});
		try {
			SwingUtilities.invokeAndWait(() -> label.setText("a much longer line\nand a second one"));
			// This empty task runs after work already queued by setText, so the layout has
			// finished before the size is read.
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals(label.getPreferredSize(), label.getSize());
		} finally {
			frame.dispose();
		}
	}
}
