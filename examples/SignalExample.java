import java.util.Vector;

import drm.signal.Connector;
import drm.signal.NullBox;
import drm.signal.Processor;
import drm.signal.SimpleSignal;

/**
 * drm.signal: a chain of three NullBoxes wired by Connectors. The Processor runs one step at a
 * time, and each step the signal moves one box further, stamped one step later.
 */
public class SignalExample {
	public static void main(String[] args) {
		NullBox[] boxes = { new NullBox(), new NullBox(), new NullBox() };
		Connector source = new Connector(null, boxes[0]);
		for (int i = 1; i < boxes.length; i++)
			new Connector(boxes[i - 1], boxes[i]);
		new Connector(boxes[boxes.length - 1], null);

		source.setSignal(new SimpleSignal("hello"));
		Vector pending = new Vector();
		pending.add(source);
		Processor processor = new Processor();
		for (long step = 1; !pending.isEmpty(); step++) {
			// runs everything stamped before this step; what is stamped later waits for the next call
			pending = processor.proccess(pending, step);
			System.out.println("after step " + step + ":");
			for (int i = 0; i < boxes.length; i++)
				System.out.println("  box " + i + " out " + boxes[i].getOutput(0).getSignal());
		}
	}
}
