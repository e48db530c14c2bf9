/*
 * Checks FunctionParser: operator precedence with right-grouped powers, definitions with their
 * derivatives, and text from toString that parses back to the same value. It also checks that
 * simplify keeps the value of a power of a power and that bad text raises ParseException.
 */
package lt.selmera.function.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import lt.selmera.function.Function;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.LocalEnvironment;
import lt.selmera.function.Node;
import lt.selmera.function.SimpleEnvironment;

import org.junit.Test;

public class ParserTest {

	@Test
	public void evaluatesEveryOperatorWithPrecedence() throws ParseException {
		// -(2^(3^2))/64 + 12/(-2) - 1
		assertEquals(-15, new FunctionParser(new SimpleEnvironment()).evaluate("-2^3^2/64 + 3*4/(1-3) - sin(pi/2)"), 1e-12);
	}

	@Test
	public void definitionAndItsDerivative() throws ParseException {
		Function c0 = new FunctionParser().parseDefinition("c0(x1, x2, x3) = 1 - x1 * x1  -  x2 * x2");
		// At (-1, -1, 0): 1 - 1 - 1 = -1.
		assertEquals(-1, c0.evaluate(new double[] { -1, -1, 0 }), 0);
		Function d = (Function) c0.derivative(0);
		// A derivative is named after its function with a prime and the 1-based index of its
		// variable.
		assertEquals("c0'1", d.name());
		// d/dx1 = -2*x1, which is -1 at x1 = 0.5.
		assertEquals(-1, d.evaluate(new double[] { 0.5, 3, 0 }), 0);
	}

	@Test
	public void toStringParsesBack() throws ParseException {
		Function f = new FunctionParser(new SimpleEnvironment()).parseDefinition("f(x, y) = x - (y - 1)/(2*y) + (x^2)^3 - -y + 1e10");
		// f's parameters are added to the environment so that x and y in the body's text resolve
		// when it is parsed again.
		FunctionParser p = new FunctionParser(new LocalEnvironment(new SimpleEnvironment(), f.parameters()));
		// At (3, 2): 3 - 1/4 + 729 + 2 + 1e10.
		double expected = 3 - 0.25 + 729 + 2 + 1e10;
		assertEquals(expected, f.evaluate(new double[] { 3, 2 }), 1e-6);
		assertEquals(expected, p.parse(f.body().toString()).evaluate(), 1e-6);
		Node raw = p.parse("x - (y - 1)/(2*y) + (x^2)^3 - -y");
		assertEquals(raw.evaluate(), p.parse(raw.toString()).evaluate(), 1e-9);
	}

	@Test
	public void simplifyKeepsTheValueOfAPowerOfAPower() throws ParseException {
		Function f = new FunctionParser(new SimpleEnvironment()).parseDefinition("f(x) = (x^2)^0.5");
		// (x^2)^0.5 at -3 is 3; rewriting it as x would give -3.
		assertEquals(3, f.evaluate(new double[] { -3 }), 0);
	}

	@Test
	public void badTextIsParseException() {
		FunctionParser p = new FunctionParser(new SimpleEnvironment());
		// A doubled operator, sin with two arguments, an unknown name and an unknown character
		// must each fail.
		for (String bad : new String[] { "1 +* 2", "sin(1, 2)", "foo(1)", "1 # 2" }) {
			try {
				p.parse(bad);
				fail(bad);
			} catch (ParseException expected) {
			}
		}
	}
}
