/*
 * Something a Processor can run: simulate returns the follow-up items to queue, and getStep tells
 * whether it is still behind the target.
 */
package drm.signal;

public interface Simulation {
	public Simulation[] simulate();
	public long getStep();
}
