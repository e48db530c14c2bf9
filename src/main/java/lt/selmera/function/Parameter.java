/*
 * Identifier with no parameters whose subclasses define how its value is produced.
 */
package lt.selmera.function;

public abstract class Parameter extends AbstractIdentifier {

	public int parameterCount() {
		return 0;
	}

	public abstract double evaluate(double[] values);

	public Parameter(String name) {
		super(name);
	}

}
