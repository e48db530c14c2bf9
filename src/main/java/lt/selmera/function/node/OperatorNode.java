/*
 * Base class for binary nodes with operands l and r. A visitor walks this node, then l, then r.
 * simplify() simplifies both operands in place before calling the node's own simplifyOperation(),
 * whose default folds two constant operands into one constant by evaluating them.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;

public abstract class OperatorNode extends AbstractNode
{
	public abstract double evaluate();

	public abstract Node cloneNode();

	protected Node l;
	protected Node r;

	public void visited(Visitor visitor)
	{
		super.visited(visitor);
		l.visited(visitor);
		r.visited(visitor);
	}

	public Node simplifyOperation()
	{
		// Folds only when both operands are already constants, so 2+3 becomes 5 but x+3 stays.
		if (l instanceof ConstantNode &&
				r instanceof ConstantNode)
		{
			return new ConstantNode(evaluate());
		}
		return this;
	}

	public Node simplify()
	{
		// Reassigns the fields, so the tree is changed in place as well as returned.
		l = l.simplify();
		r = r.simplify();
		return simplifyOperation();
	}

	public boolean equals(Object o)
	{
		if (!super.equals(o))
		{
			return false;
		}
		OperatorNode n = (OperatorNode) o;
		// Compares the operands structurally and in order, so a+b does not equal b+a.
		return l.equals(n.l) && r.equals(n.r);
	}

	public OperatorNode(Node l, Node r)
	{
		this.l = l;
		this.r = r;
	}
}
