/*
 * Expression tree node that evaluates to a double, differentiates by a Variable, simplifies,
 * clones, accepts visitors and emits bytecode.
 */
package lt.selmera.function;

public interface Node {

	public interface Visitor {

		public void visit(Node node);

	}

	public double evaluate();

	public String toString();

	public Node derivative(Variable parameter);

	public Node simplify();

	public Node cloneNode();

	public void visited(Visitor visitor);

	public Node simplifyOperation();

	public void compile(NodeCompiler compiler);
}
