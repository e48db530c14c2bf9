/*
 * Checks that a signal handed in at step 5 passes two chained NullBox stages and reaches the
 * outbound connector at step 7, with proccess returning an empty collection.
 */
package drm.signal;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class NullBoxTest {

	@Test
	public void signalThroughTwoBoxesArrivesTwoStepsLater() {
		NullBox a = new NullBox(), b = new NullBox();
		Connector in = new Connector(null, a);
		new Connector(a, b);
		Connector out = new Connector(b, null);
		SimpleSignal s = new SimpleSignal("v");
		s.setStep(5);
		in.setSignal(s);
		Vector pending = new Vector();
		pending.add(in);
		assertEquals(0, new Processor().proccess(pending, 100).size());
		assertEquals("v", out.getSignalValue());
		assertEquals(7, out.getStep());
	}
}
