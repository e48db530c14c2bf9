/*
 * Placeholder bound to an argument node by its macro; expansion, evaluation and compilation all
 * defer to that node, which must be set first.
 */
package lt.selmera.function;

public class MacroParameter extends Parameter implements MacroIdentifier {

	protected Node node;

	public void setNode(Node node) {
		this.node = node;
	}

	public Node expand(Node[] parameterNodes) {
		return node;
	}

	public double evaluate(double[] values) {
		return node.evaluate();
	}

	public void compileRef(NodeCompiler compiler, Node[] parameterNodes) {
		node.compile(compiler);
	}

	public MacroParameter(String name) {
		// The name gets a $ prefix, so x is stored as $x.
		super("$" + name);
	}

}
