/*
 * Function whose body refers to MacroParameters; each call binds those parameters to argument
 * nodes, so evaluation, expansion and compilation all work by rebinding shared state, and these
 * methods are synchronized on the function. Derivatives are refused.
 */
package lt.selmera.function;

import lt.selmera.function.node.ConstantNode;

public class MacroFunction extends AbstractIdentifier implements
		MacroIdentifier {

	protected Node body;
	protected MacroParameter[] params;

	public int parameterCount() {
		return params.length;
	}

	public MacroParameter[] parameters() {
		return params;
	}

	/**
	 * Arguments are wrapped as constant nodes and stay bound after the call returns.
	 */
	public synchronized double evaluate(double[] values) {
		for (int i = 0; i < params.length; i++) {
			params[i].setNode(new ConstantNode(values[i]));
		}
		return body.evaluate();
	}

	public synchronized Node expand(Node[] parameterNodes) {
		for (int i = 0; i < params.length; i++) {
			params[i].setNode(parameterNodes[i]);
		}
		// The body is cloned while the parameters are bound, then simplified.
		return body.cloneNode().simplify();
	}

	public Identifier derivative(int parameterIndex) {
		throw new FunctionError("Derivative not supported");
	}

	public synchronized void compileRef(NodeCompiler compiler,
			Node[] parameterNodes) {
		// A call of this macro within an argument binds the parameters anew, so the outer
		// bindings are put back once the body is compiled.
		Node[] outer = new Node[params.length];
		for (int i = 0; i < params.length; i++) {
			outer[i] = params[i].node;
			params[i].setNode(parameterNodes[i]);
		}
		body.compile(compiler);
		for (int i = 0; i < params.length; i++) {
			params[i].setNode(outer[i]);
		}
	}

	public MacroFunction(String name, MacroParameter[] params, Node body) {
		super(name);
		this.body = body;
		this.params = params;
	}

}
