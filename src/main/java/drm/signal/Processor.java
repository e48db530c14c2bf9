/*
 * Runs a work queue of simulations until every item left has reached a target step, and returns
 * those items.
 */
package drm.signal;

import java.util.Vector;

public class Processor {
	public Processor(){}
	public Vector proccess(Vector entrada, long sreal){
		Vector saliente = new Vector();
		while (entrada.size() > 0) {
			Simulation system = (Simulation)entrada.remove(0);
			// Items behind the target are simulated and their follow-ups queued, so the loop ends
			// only once nothing behind remains.
			if (system.getStep() < sreal){
				Simulation[] lotes = system.simulate();
				for (int i=0; i<lotes.length; i++) entrada.add(lotes[i]);
			} else {
				saliente.add(system);
			}
		}
		return saliente;
	}
}
