/*
 * Lookup of identifiers by name, handed to the parser to resolve names.
 */
package lt.selmera.function;

public interface Environment {

	public Identifier identifierWithName(String name);

}
