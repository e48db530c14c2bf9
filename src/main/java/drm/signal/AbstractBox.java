/*
 * Base for processing boxes in a signal network: a box holds ordered lists of input and output
 * connectors, reads signals from its inputs and writes one signal to all outputs. A simulate call
 * first advances the box's step to the latest input step, then runs the subclass's update. It
 * returns the output connectors whose signal changed, so a scheduler can propagate them next.
 */
package drm.signal;

import java.util.Iterator;
import java.util.Vector;

public abstract class AbstractBox implements BoxConnector, BoxSignal, Simulation {
	/**
	 * Input connectors in index order; getInput, getInSignal and getInValue look them up by that
	 * index.
	 */
	public Vector in = new Vector();
	public Vector out = new Vector();
	
	/**
	 * Latest step seen on any input; it only moves forward during simulation, though setStep can
	 * set any value.
	 */
	protected long step = 0;
	
	//************************************************************************//
	//BoxConnector implementation
	public void setInputs(Connector[] inputs){
		// Replaces all inputs without telling the connectors about this box, unlike
		// Connector.connect.
		this.in.clear();
		for (int i=0; i<inputs.length; i++){
			this.in.add(inputs[i]);
		}
	}
	public void setOutputs(Connector[] outputs){
		this.out.clear();
		for (int i=0; i<outputs.length; i++){
			this.out.add(outputs[i]);
		}
		
	}
	/**
	 * Pushes a signal straight into an input connector, which may mark it as changed.
	 */
	public void setInSignal(int index, Signal signal) throws ArrayIndexOutOfBoundsException {
		((Connector)this.in.get(index)).setSignal(signal);
	}
	public void setInput(int index, Connector input) throws ArrayIndexOutOfBoundsException{
		this.in.set(index,input);
	}
	public Connector getInput(int index) throws ArrayIndexOutOfBoundsException{
		return (Connector)this.in.get(index);
	}
	public Connector[] getInputs(){
		return (Connector[])this.in.toArray(new Connector[0]);
	}
	public Connector[] getOutputs(){
		return (Connector[])this.out.toArray(new Connector[0]);
	}
	/**
	 * Returns the new input's index, the last position in the list.
	 */
	public int addInput(Connector input){
		this.in.add(input);
		return this.in.size()-1;
	}
	public void setOutput(int index, Connector output) throws ArrayIndexOutOfBoundsException {
		this.out.set(index,output);
	}
	public Connector getOutput(int index) throws ArrayIndexOutOfBoundsException{
		return (Connector)this.out.get(index);
	}
	public int addOutput(Connector output){
		this.out.add(output);
		return this.out.size()-1;
	}
	public Connector remInput(int index) throws ArrayIndexOutOfBoundsException {
		return (Connector)this.in.remove(index);
	}
	/**
	 * Removing by connector drops only its first occurrence; Connector.disconnect uses this
	 * overload.
	 */
	public boolean remInput(Connector input) {
		return this.in.remove(input);
	}
	public Connector remOutput(int index) throws ArrayIndexOutOfBoundsException {
		return (Connector)this.out.remove(index);
	}
	public boolean remOutput(Connector output){
		return this.out.remove(output);
	}
	
	//**********************************************************************//
	//BoxSignal implementation
	public void setOutSignal(Signal signal){
		// Every output gets the same signal; each connector stores its own copy and marks itself
		// changed if the value differs.
		Iterator it = this.out.iterator();
		while (it.hasNext()) {
			((Connector)it.next()).setSignal(signal);
		}
	}
	public Signal getInSignal(int index) throws ArrayIndexOutOfBoundsException {
		return ((Connector)this.in.get(index)).getSignal();
	}
	/**
	 * Throws NullPointerException when that input has no signal yet.
	 */
	public Object getInValue(int index) throws ArrayIndexOutOfBoundsException {
		return ((Connector)this.in.get(index)).getSignal().getValue();
	}
	public Signal[] getInSignals(){
		Signal[] signals = new Signal[this.in.size()];
		for (int i=0; i<signals.length; i++) signals[i] = ((Connector)this.in.get(i)).getSignal();
		return signals;
	}
	
	//************************************************************************//
	//Simulation interface:
	//Retorna los simulations que deben simularse en la próxima llamada...
	protected abstract void update();
	/**
	 * Takes the largest step among the inputs, with inputs lacking a signal counting as 0, and
	 * never lowers the current step. With inputs at steps 3 and 5 and the box at 4, the box moves
	 * to 5.
	 */
	protected void setCurrentStep(){
		Iterator it = this.in.iterator();
		while (it.hasNext()) {
			long tmp = 0;
			Signal s = ((Connector)it.next()).getSignal();
			if (s != null) tmp = s.getStep();
			if (tmp>this.step) this.step = tmp;
		}
	}
	/**
	 * The step is synced before update so subclasses stamp outputs from the current step. The
	 * changed flag of each returned connector stays set here; it is cleared when that connector is
	 * itself simulated.
	 */
	public Simulation[] simulate(){
		this.setCurrentStep();
		this.update();
		Iterator it = this.out.iterator();
		Vector ret = new Vector();
		while (it.hasNext()){
			Connector c = (Connector)it.next();
			if (c.isChanged()) ret.add(c);
		}
		Simulation[] opt = new Simulation[ret.size()];
		for (int i=0; i< opt.length; i++) opt[i] = (Simulation)ret.get(i);
		return opt;
	}
	public long getStep(){
		return this.step;
	}
	public void setStep(long s){
		this.step = s;
	}
	/**
	 * Setting a null signal marks any output that held a signal as changed.
	 */
	public void clearSignals(){
		Iterator it = this.out.iterator();
		while (it.hasNext()) ((Connector)it.next()).setSignal(null);
	}
}
