/*
 * Named mutable double that evaluates to its current value and compiles to a load from a method
 * argument or the globals array.
 */
package lt.selmera.function;

public class Variable extends Parameter {

	protected double value;

	public void setValue(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public double evaluate(double[] values) {
		return value;
	}

	public void compileRef(NodeCompiler compiler, Node[] parameterNodes) {
		compiler.appendVariable(this);
	}

	public Variable(String name) {
		super(name);
	}

	public Variable(String name, double value) {
		super(name);
		this.value = value;
	}

}
