/*
 * Parses a function and its derivatives in x and y, compiles each into one generated class and
 * calls the compiled methods by reflection. Results must match evaluate, and derivatives must also
 * match a central difference of f. A second test expands nested macro calls and compiles them to
 * the same value they evaluate to.
 */
package lt.selmera.function;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

import lt.selmera.function.node.IdentifierNode;
import lt.selmera.function.node.MulNode;
import lt.selmera.function.node.PlusNode;

public class CompiledFunctionSetTest {

	@Test
	public void compiledFunctionAndDerivativesMatchEvaluate() throws Exception {
		Function f = new FunctionParser(new SimpleEnvironment())
				.parseDefinition("f(x, y, z) = x^3*y - z/(1 + y*y) + cos(x*z) - ln(y) + abs(x - y)");
		// Derivatives 0 and 1 are taken in x and y, so function k > 0 is checked against a change
		// in p[k - 1].
		Function[] functions = { f, (Function) f.derivative(0), (Function) f.derivative(1) };
		CompiledFunctionSet set = new CompiledFunctionSet();
		for (Function g : functions)
			add(set, g);
		// The class is built only after every method has been added.
		Class cls = set.buildClass();
		for (int k = 0; k < functions.length; k++) {
			Method m = cls.getMethod(functions[k].javaFunctionName(), double[].class);
			for (double[] p : new double[][] { { 1, 2, 3 }, { 2.5, 0.5, -4 } }) {
				// The compiled methods are static and take a double[]; the cast to Object keeps
				// the array from being spread as varargs.
				double compiled = (Double) m.invoke(null, (Object) p);
				assertEquals(functions[k].name(), functions[k].evaluate(p), compiled, 1e-12);
				// A step of 1e-6 on each side, over a span of 2e-6, must agree with the compiled
				// derivative within 1e-5.
				if (k > 0) { // a derivative: against a central difference of f
					double[] lo = p.clone(), hi = p.clone();
					lo[k - 1] -= 1e-6;
					hi[k - 1] += 1e-6;
					assertEquals(functions[k].name(), (f.evaluate(hi) - f.evaluate(lo)) / 2e-6, compiled, 1e-5);
				}
			}
		}
	}

	@Test
	public void macroCallsExpandAndCompileLikeTheyEvaluate() throws Exception {
		SimpleEnvironment env = new SimpleEnvironment();
		MacroParameter p = new MacroParameter("p");
		env.addIdentifier(new MacroFunction("sq", new MacroParameter[] { p }, new MulNode(new IdentifierNode(p), new IdentifierNode(p))));
		env.addIdentifier(new MacroFunction("twice", new MacroParameter[] { p }, new PlusNode(new IdentifierNode(p), new IdentifierNode(p))));
		// twice(x/2) is x; the inner sq calls bind p while the outer one still uses it
		Function f = new FunctionParser(env).parseDefinition("f(x) = sq(sq(sq(x))) + twice(x/2)");
		double[] x = { 3 };
		// At x = 3, sq(sq(sq(3))) = 3^8 = 6561 and twice(1.5) = 3.
		assertEquals(6561 + 3, f.evaluate(x), 0);
		CompiledFunctionSet set = new CompiledFunctionSet();
		add(set, f);
		assertEquals(6561 + 3, (Double) set.buildClass().getMethod("f", double[].class).invoke(null, (Object) x), 0);
	}

	/**
	 * Compiles g into a method named after its javaFunctionName with descriptor ([D)D, taking a
	 * double[] and returning a double, and then adds it to the set.
	 */
	private static void add(CompiledFunctionSet set, Function g) {
		NodeCompiler c = new NodeCompiler(set, g.javaFunctionName());
		c.setParameters(true, "([D)D", g.parameters());
		g.compile(c);
		set.addMethod(c);
	}
}
