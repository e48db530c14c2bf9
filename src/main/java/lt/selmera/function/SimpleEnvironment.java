/*
 * Environment backed by a name table, preloaded with pi, e, sin, cos, abs and ln; adding an
 * identifier whose name is already present replaces the earlier one.
 */
package lt.selmera.function;

import java.util.Hashtable;

public class SimpleEnvironment implements Environment {

	private Hashtable identifiers = new Hashtable();

	public Identifier identifierWithName(String name) {
		return (Identifier) identifiers.get(name);
	}

	public void addIdentifier(Identifier identifier) {
		identifiers.put(identifier.name(), identifier);
	}

	public SimpleEnvironment() {
		addIdentifier(new Constant("pi", Math.PI));
		addIdentifier(new Constant("e", Math.E));
		addIdentifier(new StdFunction(StdFunction.SIN));
		addIdentifier(new StdFunction(StdFunction.COS));
		addIdentifier(new StdFunction(StdFunction.ABS));
		addIdentifier(new StdFunction(StdFunction.LOG));
	}
}
