/*
 * Named callable or value with a parameter count, evaluation, constancy test, derivative and
 * bytecode emission.
 */
package lt.selmera.function;

public interface Identifier {

	public String name();

	public int parameterCount();

	public boolean isConstant();

	public double evaluate(double[] values);

	public Identifier derivative(int parameterIndex);

	public void compileRef(NodeCompiler compiler, Node[] parameterNodes);

}
