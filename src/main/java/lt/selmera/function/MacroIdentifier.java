/*
 * Identifier that can be replaced by a node built from its argument nodes.
 */
package lt.selmera.function;

public interface MacroIdentifier extends Identifier {

	public Node expand(Node[] parameterNodes);

}
