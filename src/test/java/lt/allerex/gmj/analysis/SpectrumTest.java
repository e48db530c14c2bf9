package lt.allerex.gmj.analysis;

import static org.junit.Assert.assertEquals;

import java.awt.image.PixelGrabber;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.tasks.Square;
import lt.allerex.gmj.ui.ResultSet;

public class SpectrumTest {

	@Test
	public void showsOneDotPerLoggedResult() throws Exception {
		ResultSet set = new ResultSet(null, new Square());
		log(set, 0.1, 0);
		log(set, 0.5, 0.5);
		log(set, 0.9, 1);
		Spectrum spectrum = new Spectrum();
		try {
			spectrum.prepare(set);
			assertDots(spectrum, 3);
			log(set, 0.3, 0.25);
			assertDots(spectrum, 4);
			// left of the x axis: dropped, not drawn at the end of the row above
			log(set, -0.1, 0.75);
			assertDots(spectrum, 4);
			// above the y axis: the charts are built anew with all five
			log(set, 0.7, 3);
			assertDots(spectrum, 5);
			set.startLog();
			log(set, 0.5, -0.5);
			assertDots(spectrum, 1);
		} finally {
			spectrum.dispose();
		}
	}

	private static void log(ResultSet set, double x, double fx) {
		Point p = new Point(set.task().domain());
		Arrays.fill(p.x, x);
		set.log(new Result(set.resultCount(), p, new SimpleResult(fx)));
	}

	/** The dots lie apart, so each centre is one pixel of the brightest colour. */
	private static void assertDots(Spectrum spectrum, int dots) throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		int w = Spectrum.IMAGE_WIDTH, h = Spectrum.IMAGE_HEIGHT;
		assertEquals(3, spectrum.sources.length);
		for (int i = 0; i < spectrum.sources.length; i++) {
			int[] pixels = new int[w * h];
			new PixelGrabber(spectrum.sources[i], 0, 0, w, h, pixels, 0, w).grabPixels();
			int top = 0, count = 0;
			for (int p : pixels) {
				int b = Math.max(p >> 16 & 255, Math.max(p >> 8 & 255, p & 255));
				if (b > top) {
					top = b;
					count = 0;
				}
				if (b == top)
					count++;
			}
			assertEquals(dots, count);
		}
	}
}
