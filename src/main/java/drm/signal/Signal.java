/*
 * Declares a value tagged with a step number, with value comparison and copying; MIN_STEP is the
 * step a connector reports when it holds no signal.
 */
package drm.signal;

public interface Signal {
	
	public final static long MIN_STEP = 0;
	
	public void setValue(Object value);
	public Object getValue();
	public void setStep(long step);
	public long getStep();
	public long incStep();
	public boolean equals(Signal s);
	public Signal copy();
}
