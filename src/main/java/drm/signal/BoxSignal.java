/*
 * Declares how a box writes one signal to all its outputs and reads signals or raw values from its
 * inputs by index.
 */
package drm.signal;

public interface BoxSignal {
	public void setOutSignal(Signal signal);
	public Signal getInSignal(int index) throws ArrayIndexOutOfBoundsException;
	public Signal[] getInSignals();
	public Object getInValue(int index) throws ArrayIndexOutOfBoundsException;
}
