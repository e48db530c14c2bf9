/*
 * Passes input 0's signal to every output, stamped one step past the box's step.
 */
package drm.signal;

public class NullBox extends AbstractBox {
	@Override
	protected void update() {
		Signal out = ((Connector)this.in.get(0)).getSignal().copy();
		out.setStep(this.step+1);
		this.setOutSignal(out);
	}
}
