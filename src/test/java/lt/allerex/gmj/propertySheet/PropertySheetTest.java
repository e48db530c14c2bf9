/*
 * Checks that the double editors keep a point inside its range: an x above max is rejected, and
 * raising min above x pulls x up. Also checks that a text without a URL scheme is rejected by
 * UrlEditor.
 */
package lt.allerex.gmj.propertySheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PropertySheetTest {

	@Test
	public void rejectedPointStaysWithinTheRangeWhenMinIsEdited() throws Exception {
		double[] min = {0}, x = {0}, max = {1};
		DoubleRangePointProvider rp = new DoubleRangePointProvider(new DoubleArrayProvider(min, 0),
			new DoubleArrayProvider(x, 0), new DoubleArrayProvider(max, 0));
		DoubleEditor minEditor = new DoubleEditor(rp.minKeyer), xEditor = new DoubleEditor(rp.xKeyer);
		new DoubleEditor(rp.maxKeyer);
		try {
			// 5 lies above the max of 1, so setAsString throws InvalidPropertyException.
			xEditor.setAsString("5");
			fail();
		} catch (InvalidPropertyException e) {
		}
		// Raising min to 0.5 over x = 0 moves x to 0.5, keeping min <= x.
		minEditor.setAsString("0.5");
		assertEquals(0.5, x[0], 0);
	}

	@Test(expected = InvalidPropertyException.class)
	public void malformedUrlIsRejected() throws Exception {
		new UrlEditor(new SimplePropertyProvider() {
			public Object get() { return "file:jobtimes.txt"; }
			public void set(Object o) { }
		}).setAsString("jobtimes.txt");
	}
}
