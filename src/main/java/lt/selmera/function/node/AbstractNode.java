/*
 * Base class for expression-tree nodes that supplies the shared defaults. Two nodes are equal when
 * they have the same class, and clone() delegates to cloneNode(). simplify() delegates to
 * simplifyOperation(), which returns the node unchanged. The default derivative is the constant 0,
 * a visitor sees only this node, and compile fails unless a subclass overrides it.
 */
package lt.selmera.function.node;

import lt.selmera.function.FunctionError;
import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public abstract class AbstractNode implements Node
{
	public abstract double evaluate();

	public abstract Node cloneNode();

	/**
	 * Matches only objects of the exact same class. Subclasses add their own field checks after
	 * calling this, and they rely on it for their casts being valid.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		if (o == this)
		{
			return true;
		}
		return getClass() == o.getClass();
	}

	public Object clone()
	{
		return cloneNode();
	}

	public Node simplify()
	{
		return simplifyOperation();
	}

	public Node simplifyOperation()
	{
		return this;
	}

	/**
	 * A zero derivative fits any node that does not depend on the variable; nodes that do depend
	 * on it override this.
	 */
	public Node derivative(Variable arg)
	{
		return new ConstantNode(0.0);
	}

	public void visited(Visitor visitor)
	{
		visitor.visit(this);
	}

	/**
	 * Any node type that does not override compile fails here with a FunctionError.
	 */
	public void compile(NodeCompiler c)
	{
		throw new FunctionError("Compilation not supported");
	}
}
