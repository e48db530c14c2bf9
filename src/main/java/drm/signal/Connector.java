/*
 * Links one box's output to another box's input and holds the latest signal passed between them. A
 * changed flag records whether the signal differs from what was held. Simulating the connector
 * hands the receiving box on for processing once, then clears the flag.
 */
package drm.signal;

public class Connector implements Simulation {
	/**
	 * The box that writes into this connector; out is the box that reads from it.
	 */
	protected AbstractBox in = null;
	protected AbstractBox out = null;
	protected Signal s = null;
	protected boolean changed = false;
	
	public Connector(){}
	public Connector(AbstractBox in, AbstractBox out){
		this.connect(in, out);
	}
	
	/**
	 * Detaches from the earlier boxes first, so reconnecting does not leave the connector listed
	 * in the old ones; either end may be null.
	 */
	public void connect(AbstractBox in, AbstractBox out){
		this.disconnect();
		this.in = in;
		this.out = out;
		if (in != null) in.addOutput(this);
		if (out != null) out.addInput(this);
	}
	public void disconnect(){
		if (this.in != null) {
			this.in.remOutput(this);
		}
		if (this.out != null) {
			this.out.remInput(this);
		}
		this.in = null;
		this.out = null;
	}
	public void setSignal(Signal s) {
		// The flag is sticky: once set, it stays true until simulate or setChanged clears it, even
		// if a later signal matches the old one.
		if (!this.changed){
			// The argument is typed Signal, so the equals(Signal) overload compares values, not
			// identity.
			if (this.s!=null){
				//Si el signal es diferente, setea changed a true...
				this.changed = !this.s.equals(s);
			} else {
				//Si el signal actual es null y se quiere
				//settear un signal distinto de null, setea changed a true:
				this.changed = (s!=null);
			}
		}
		// A copy is stored, so later changes to the caller's signal object do not reach this
		// connector.
		if (s!=null) this.s = s.copy(); else this.s = null;
	}
	public Signal getSignal(){return this.s;}
	/**
	 * Throws NullPointerException when no signal is held.
	 */
	public Object getSignalValue(){return this.s.getValue();}
	public boolean isChanged() {return this.changed;}
	public void setChanged(boolean changed){this.changed = changed;}
	
	/**
	 * Returns the receiving box only when the signal changed and that end is connected; the flag
	 * is cleared in both cases.
	 */
	public Simulation[] simulate(){
		if (this.changed && this.out!=null) {
			Simulation[] retorno = new Simulation[1];
			retorno[0] = this.out;
			this.changed = false;
			return retorno;
		} else {
			this.changed = false;
			return new Simulation[0];
		}
	}
	
	/**
	 * A connector without a signal reports MIN_STEP, so the processor treats it as behind any
	 * positive target step.
	 */
	public long getStep(){
		if (this.s==null) return Signal.MIN_STEP; else return this.s.getStep();
	}

	public String toString(){
		String ret = "{";
		if (this.s == null) ret += "null";
		else ret += this.s.toString();
		ret += ","+String.valueOf(this.changed)+"}";
		return ret;
	}
	
}
