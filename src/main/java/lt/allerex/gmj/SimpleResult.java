/*
 * Holds one value, set at construction and returned by fx().
 */
package lt.allerex.gmj;

public class SimpleResult implements IResult {

	protected double fx;

	public double fx() {
		return fx;
	}

	public SimpleResult(double fx) {
		this.fx = fx;
	}
}
