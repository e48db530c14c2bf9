/*
 * Holds one value and a step, with equality based only on the value.
 */
package drm.signal;

public class SimpleSignal implements Signal {
	protected Object value = null;
	protected long step = 0;
	
	public SimpleSignal(){}
	public SimpleSignal(Object value) { this.setValue(value);}
	public void setStep(long value) {this.step = value;}
	public long getStep() {return this.step;}
	public long incStep() {return ++this.step;}
	
	public void setValue(Object value) {this.value = value;}
	public Object getValue() {return this.value;}
	
	/**
	 * Steps are ignored, so equal values at different steps count as equal, and Connector then
	 * does not flag a change.
	 */
	public boolean equals(Signal s) {
		if (s==null) return false;
		if (this.value == null) return (s.getValue()==null);
		return this.value.equals(s.getValue());
	}
	/**
	 * The copy has the same class and step but shares the value object. If the class has no
	 * accessible no-argument constructor, the error is printed and null is returned.
	 */
	public Signal copy() {
		Signal ret = null;
		try {
			//Crea la misma clase que este..
			ret = (Signal)this.getClass().newInstance();
			ret.setStep(this.step);
			ret.setValue(this.value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public String toString() {
		String val = "null";
		if (this.value!=null) val = this.value.toString();
		return "step:"+String.valueOf(this.step)+",value:"+val;
	}
}
