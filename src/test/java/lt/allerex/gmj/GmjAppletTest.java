/*
 * Drives a GmjApplet set up with the Square task and the Mig1 method. The tests cover a full run,
 * single steps and stopping, and read results through the applet's resultSet and resultSheet. The
 * runner field is polled until it is null to tell that a run has ended. A further test paints the
 * Logo into an image to check that it is centred.
 */
package lt.allerex.gmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import lt.allerex.gmj.methods.Mig1;
import lt.allerex.gmj.ui.ResultSetTest;
import lt.selmera.awt.Logo;

import org.junit.Before;
import org.junit.Test;

public class GmjAppletTest {

	GmjApplet applet;

	@Before
	public void start() throws Exception {
		applet = new GmjApplet();
		applet.init();
		applet.selectTask("lt.allerex.gmj.tasks.Square");
		applet.selectMethod("lt.allerex.gmj.methods.Mig1");
	}

	/**
	 * Polls up to 500 times at 10 ms, about five seconds, and then asserts the condition, so a
	 * timeout fails the test instead of passing it silently.
	 */
	void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Walks the component tree depth first, adding each JLabel's text to the given list, which it
	 * also returns.
	 */
	static List<String> labels(Container c, List<String> texts) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				texts.add(((JLabel) child).getText());
			if (child instanceof Container)
				labels((Container) child, texts);
		}
		return texts;
	}

	@Test
	public void runFillsTheResultSheetAndSetsTheFinalResult() throws Exception {
		applet.run();
		waitFor(() -> applet.runner == null);
		// Each invokeAndWait returns only after the work queued before it on the event thread has
		// run, so updates posted by the run reach the sheet before it is read; the second round
		// covers work queued by the first.
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1000, applet.resultSet.resultCount());
		Result last = applet.resultSet.progressResultAt(applet.resultSet.progressResultCount() - 1);
		// The last progress entry is the final result, so it carries iteration 1000 and the lowest
		// value logged.
		assertEquals(1000, last.iteration);
		assertEquals(applet.resultSet.minValue(), last.value.fx(), 0);
		List<String> texts = labels(applet.resultSheet, new ArrayList<String>());
		assertTrue(texts.toString(), texts.contains("1000"));
		assertTrue(texts.toString(), texts.contains("X Argument"));
	}

	@Test
	public void stepAdvancesOneResultAClickAndStopAborts() throws Exception {
		ResultSetTest.Counter counter = new ResultSetTest.Counter();
		applet.step();
		// The observer is added only after the first step, so it sees the rest of the stepping and
		// the stop.
		applet.resultSet.addObserver(counter);
		waitFor(() -> applet.resultSet.resultCount() == 1);
		applet.step();
		waitFor(() -> applet.resultSet.resultCount() == 2);
		// No third result may appear without another click.
		Thread.sleep(100);
		assertEquals(2, applet.resultSet.resultCount());

		applet.stop();
		waitFor(() -> applet.runner == null);
		assertEquals(2, applet.resultSet.resultCount());
		// told[3] counts finalResult calls; a stopped run must report none.
		assertEquals(0, counter.told[3]);
	}

	@Test
	public void stopAbortsAFreeRun() throws Exception {
		ResultSetTest.Counter counter = new ResultSetTest.Counter();
		((Mig1) applet.method).iterations = Integer.MAX_VALUE;
		applet.run();
		applet.resultSet.addObserver(counter);
		waitFor(() -> applet.resultSet.resultCount() > 0);
		applet.stop();
		waitFor(() -> applet.runner == null);
		// aborted before its last iteration: no final result
		assertEquals(0, counter.told[3]);
	}

	@Test
	public void theLogoIsDrawnCentred() {
		Logo logo = new Logo(new String[] {"GMJ", "Global minimization in Java"});
		logo.setSize(400, 40);
		BufferedImage image = new BufferedImage(400, 40, BufferedImage.TYPE_INT_RGB);
		logo.paint(image.getGraphics());
		// left starts past the right edge and right at 0, so the first lit pixel sets both; x
		// rises, so right ends on the last lit column.
		int left = 400, right = 0;
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 40; y++)
				if ((image.getRGB(x, y) & 0xffffff) != 0) { left = Math.min(left, x); right = x; }
		// 399 - right is the right margin; the two margins must agree within 2 pixels.
		assertEquals(left, 399 - right, 2);
	}
}
