/*
 * Environment that looks names up in its own table first and falls back to an outer environment,
 * so local identifiers shadow outer ones.
 */
package lt.selmera.function;

import java.util.Hashtable;

public class LocalEnvironment implements Environment {

	private Hashtable localIds = new Hashtable();
	private Environment env;

	public Identifier identifierWithName(String name) {
		Identifier id = (Identifier) localIds.get(name);
		if (id == null)
			id = env.identifierWithName(name);
		return id;
	}

	public LocalEnvironment(Environment environment, Identifier[] ids) {
		for (int i = 0; i < ids.length; i++) {
			// A later id with the same name replaces an earlier one.
			localIds.put(ids[i].name(), ids[i]);
		}
		this.env = environment;
	}

}
