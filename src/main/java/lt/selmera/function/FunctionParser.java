/*
 * Parses a definition or an expression string with a new Parser on each call, resolving names
 * through the given Environment.
 */
package lt.selmera.function;

import java.io.StringBufferInputStream;

import lt.selmera.function.parser.ParseException;
import lt.selmera.function.parser.Parser;

public class FunctionParser {

	protected Environment env;

	public Function parseDefinition(String definition) throws ParseException {
		StringBufferInputStream s = new StringBufferInputStream(definition);
		Parser parser = new Parser(s);
		return parser.functionDefinition(env);
	}

	public Node parse(String expression) throws ParseException {
		StringBufferInputStream s = new StringBufferInputStream(expression);
		Parser parser = new Parser(s);
		return parser.functionBody(env);
	}

	/**
	 * Parses and evaluates in one step, so the tree is not kept.
	 */
	public double evaluate(String expression) throws ParseException {
		return parse(expression).evaluate();
	}

	public FunctionParser(Environment env) {
		this.env = env;
	}

	/**
	 * Without an environment every name lookup yields null.
	 */
	public FunctionParser() {
		env = new Environment() {
			public Identifier identifierWithName(String name) {
				return null;
			}
		};
	}
}
