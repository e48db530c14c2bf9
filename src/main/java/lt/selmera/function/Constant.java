/*
 * Named identifier whose evaluation always yields its fixed value, which compiles to a double
 * constant load and reports itself constant.
 */
package lt.selmera.function;

public class Constant extends Parameter {

	protected double value;

	public double evaluate(double[] values) {
		return value;
	}

	public void compileRef(NodeCompiler compiler, Node[] parameterNodes) {
		compiler.appendConst(value);
	}

	public boolean isConstant() {
		return true;
	}

	public Constant(String name, double value) {
		super(name);
		this.value = value;
	}

}
