/*
 * User-defined function whose parameters are shared Variable objects: evaluation writes the
 * argument values into them before evaluating the body. Compilation places the body in a static
 * method of the function set, created once per name and descriptor, and then calls it.
 */
package lt.selmera.function;

import lt.selmera.function.node.ConstantNode;

public class Function extends AbstractIdentifier {

	protected Node body;
	protected Variable[] params;

	public int parameterCount() {
		return params.length;
	}

	public Variable[] parameters() {
		return params;
	}

	public boolean isConstant() {
		return body instanceof ConstantNode;
	}

	public Node body() {
		return body;
	}

	public double evaluate(double[] values) {
		for (int i = 0; i < params.length; i++) {
			params[i].setValue(values[i]);
		}
		return body.evaluate();
	}

	/**
	 * The derivative keeps the same parameters; for a function f and index 0 its name is f'1,
	 * compiled under the name f_1.
	 */
	public Identifier derivative(int parameterIndex) {
		return new Function(name() + "'" + (parameterIndex + 1), params,
				body.derivative(params[parameterIndex]));
	}

	public String javaFunctionName() {
		return name().replace('\'', '_');
	}

	/**
	 * One D per parameter, so two parameters give (DD)D.
	 */
	public String javaFunctionDescriptor() {
		StringBuffer d = new StringBuffer();
		for (int i = 0; i < params.length; i++) {
			d.append('D');
		}
		return "(" + d.toString() + ")D";
	}

	public void compile(NodeCompiler compiler) {
		compiler.setParameters(params);
		compiler.compile(body);
	}

	public void compileRef(NodeCompiler compiler, Node[] parameterNodes) {
		if (!compiler.functionSet().hasMethod(javaFunctionName(),
				javaFunctionDescriptor())) {
			// not compiled before, compile in new method
			NodeCompiler c = new NodeCompiler(compiler.functionSet(),
					javaFunctionName());
			c.setParameters(true, javaFunctionDescriptor(), params);
			c.compile(body);
			compiler.functionSet().addMethod(c);
		}
		// push parameters onto the stack
		for (int i = 0; i < parameterNodes.length; i++) {
			parameterNodes[i].compile(compiler);
		}
		// call compiled function
		compiler.appendStaticCall(null, javaFunctionName(),
				javaFunctionDescriptor());
		// Each argument pushed two stack slots and the returned double takes two, so the net
		// change shrinks by two per parameter beyond the first; two parameters free 2.
		compiler.freeStack(2 * (params.length - 1));
	}

	public Function(String name, Variable[] params, Node body) {
		super(name);
		// The body is simplified once here, so isConstant and every later use see the simplified
		// tree.
		this.body = body.simplify();
		this.params = params;
	}

}
