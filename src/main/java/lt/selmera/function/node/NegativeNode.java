/*
 * Unary negation stored as a MinusNode whose left operand is the constant 0, with the operand kept
 * in r. Compilation is inherited, so it emits 0 - r. As a TermNode, it passes the sign into the
 * multiplier so that SumNode can cancel -x against x.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.Variable;

public class NegativeNode extends MinusNode implements TermNode
{
	public Node cloneNode()
	{
		return new NegativeNode(r.cloneNode());
	}

	/**
	 * The operand without its sign, which TimesNode uses to fold the sign into its constant
	 * multiplier.
	 */
	public Node positive()
	{
		return r;
	}

	public String toString()
	{
		return "-" + (r instanceof SumNode ? "(" + r + ")" : r.toString());
	}

	public double evaluate()
	{
		return -r.evaluate();
	}

	public Node simplifyOperation()
	{
		// Double negation cancels: --x returns x.
		if (r instanceof NegativeNode)
		{
			return ((NegativeNode) r).r;
		}
		// A negated constant folds here, as MinusNode would keep 0 - c a NegativeNode.
		if (r instanceof ConstantNode)
		{
			return new ConstantNode(-r.evaluate());
		}
		return super.simplifyOperation();
	}

	/**
	 * Negates the inner term's multiplier, so -(3*x) gives -3 and -(5) gives -5; any other operand
	 * gives -1.
	 */
	public double multiplier()
	{
		if (r instanceof TermNode)
		{
			return -((TermNode) r).multiplier();
		}
		return -1;
	}

	public Node termNode()
	{
		// For a constant operand this is null, so -(5) counts as a pure constant in
		// SumNode.simplify.
		if (r instanceof TermNode)
		{
			return ((TermNode) r).termNode();
		}
		return r;
	}

	public Node derivative(Variable arg)
	{
		return new NegativeNode(r.derivative(arg));
	}

	public NegativeNode(Node n)
	{
		super(new ConstantNode(0), n);
	}
}
