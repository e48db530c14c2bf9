/*
 * Checks that a MultiLogEngine hands one packet logged through ErrorLog to each of two recording
 * engines.
 */
package lt.selmera.debug;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import lt.selmera.debug.ErrorLogEngine.LogPacket;

import org.junit.Test;

public class ErrorLogEngineTest {

	static class Recorder implements ErrorLogEngine {
		Vector packets = new Vector();
		public void log(LogPacket packet) { packets.add(packet); }
		public void close() {}
	}

	@Test
	public void multiLogEngineHandsThePacketToEachEngine() {
		Recorder one = new Recorder(), two = new Recorder();
		MultiLogEngine engines = new MultiLogEngine();
		engines.addLogEngine(one);
		engines.addLogEngine(two);
		new ErrorLog(engines).log("started");
		assertEquals(1, one.packets.size());
		assertEquals("started", ((LogPacket) one.packets.get(0)).text());
		// Vector.equals compares element by element, so both engines must have received the same
		// packets.
		assertEquals(one.packets, two.packets);
	}
}
