/*
 * Checks edge cases of the charts. A range normalized from one negative value must finish and hold
 * that value. A chart without objects must have no tip, and a chart whose plot area is 0 px wide
 * must still paint without throwing.
 */
package lt.selmera.chart.chart2D;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

import lt.selmera.chart.ChartObject;
import lt.selmera.chart.MathAxisMapper;
import lt.selmera.chart.NormalizedRange;

public class Chart2DTest {

	/**
	 * The timeout turns a normalize that never finishes into a failure.
	 */
	@Test(timeout = 10000)
	public void oneNegativeValueNormalizesToARangeHoldingIt() {
		NormalizedRange range = new NormalizedRange();
		range.updateRange(-5);
		range.normalize();
		assertTrue(range.min() <= -5 && range.max() >= -5);
	}

	@Test
	public void chartWithoutObjectsOrPlotWidthHasNoTipAndPaints() {
		Chart2D chart = new Chart2D();
		// Nothing has been set on the chart yet, so tipAt must return null.
		assertNull(chart.tipAt(new Point(5, 5)));
		Axis2DX x = new Axis2DX(new MathAxisMapper(0, 1));
		chart.setXAxis(x);
		chart.setObjects(new ChartObject[] { x });
		chart.setContainer(null, new Rectangle(20, 100)); // less the borders, 0 px wide
		// The test passes if paint throws nothing.
		chart.paint(new BufferedImage(20, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
	}
}
