/*
 * Base for identifiers that store their name; subclasses supply parameter count and evaluation,
 * while constancy defaults to false and derivative or compilation requests throw FunctionError
 * unless overridden.
 */
package lt.selmera.function;

public abstract class AbstractIdentifier implements Identifier {

	protected String name;

	public String name() {
		return name;
	}

	public abstract int parameterCount();

	public abstract double evaluate(double[] values);
	
	public boolean isConstant() {
		return false;
	}

	public Identifier derivative(int parameterIndex) {
		throw new FunctionError("Derivative not supported");
	}

	public void compileRef(NodeCompiler compiler, Node[] parameterNodes) {
		throw new FunctionError("Compilation not supported");	
	}

	public AbstractIdentifier(String name) {
		this.name = name;
	}

}
