/*
 * Built-in one-argument math function chosen by an integer code, mapped to the java.lang.Math
 * method of the same role. The code selects the user-visible name, evaluation, derivative and
 * emitted call; a code outside 1 to 4 yields a null name, 0 from evaluate and a null derivative.
 */
package lt.selmera.function;

import lt.selmera.function.node.ConstantNode;
import lt.selmera.function.node.DivNode;
import lt.selmera.function.node.IdentifierNode;
import lt.selmera.function.node.NegativeNode;

public class StdFunction implements Identifier {

	public static final int SIN = 1;
	public static final int COS = 2;
	public static final int ABS = 3;
	public static final int LOG = 4;

	private int function;

	public boolean isConstant() {
		return false;
	}

	public String name() {
		switch (function) {
		case SIN:
			return "sin";
		case COS:
			return "cos";
		case ABS:
			return "abs";
		case LOG:
			return "ln";
		}
		return null;
	}

	/**
	 * Differs from name only for LOG, which users write ln but Math calls log.
	 */
	protected String javaMathFunctionName() {
		switch (function) {
		case SIN:
			return "sin";
		case COS:
			return "cos";
		case ABS:
			return "abs";
		case LOG:
			return "log";
		}
		return null;
	}

	public int parameterCount() {
		return 1;
	}

	public double evaluate(double[] values) {
		switch (function) {
		case SIN:
			return Math.sin(values[0]);
		case COS:
			return Math.cos(values[0]);
		case ABS:
			return Math.abs(values[0]);
		case LOG:
			return Math.log(values[0]);
		}
		return 0;
	}

	/**
	 * With one parameter the index is ignored; each result is a macro over a fresh parameter $x,
	 * so sin' of an argument expands to cos of that argument.
	 */
	public Identifier derivative(int parameterIndex) {
		MacroParameter x = new MacroParameter("x");
		MacroParameter[] params = { x };

		switch (function) {
		case SIN:
			return new MacroFunction("sin'", params, new IdentifierNode(
					new StdFunction(COS), new IdentifierNode(x)));
		case COS:
			return new MacroFunction("cos'", params, new NegativeNode(
					new IdentifierNode(new StdFunction(SIN),
							new IdentifierNode(x))));
		case ABS:
			return new MacroFunction("abs'", params, new DivNode(new IdentifierNode(x),
					new IdentifierNode(new StdFunction(ABS), new IdentifierNode(x))));
		case LOG:
			return new MacroFunction("ln'", params, new DivNode(new ConstantNode(
					1.0), new IdentifierNode(x)));
		}

		return null;
	}

	/**
	 * The argument leaves a double on the stack and the static call replaces it with a double, so
	 * no stack adjustment is needed.
	 */
	public void compileRef(NodeCompiler compiler, Node[] parameterNodes) {
		parameterNodes[0].compile(compiler);
		compiler.appendStaticCall("java.lang.Math", javaMathFunctionName(),
				"(D)D");
	}

	public StdFunction(int function) {
		this.function = function;
	}

}
