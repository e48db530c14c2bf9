/*
 * Binary subtraction l - r. As a SumNode, its simplify flattens the expression into a list of
 * terms in which every right-side term is negated. NegativeNode builds on this class as 0 - r.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class MinusNode extends SumNode
{
	public Node cloneNode()
	{
		return new MinusNode(l.cloneNode(), r.cloneNode());
	}

	public String toString()
	{
		// A sum on the right gets parentheses, as in "a-(b+c)".
		return l + "-" + (r instanceof SumNode ? "(" + r + ")" : r.toString());
	}

	public double evaluate()
	{
		return l.evaluate() - r.evaluate();
	}

	public Node simplifyOperation()
	{
		// x-0 returns x, and 0-x becomes a NegativeNode of x. Two constant operands fall through
		// to OperatorNode, which folds them.
		if (r instanceof ConstantNode && r.evaluate() == 0.0)
		{
			return l;
		}
		if (l instanceof ConstantNode && l.evaluate() == 0.0)
		{
			return new NegativeNode(r);
		}
		return super.simplifyOperation();
	}

	/**
	 * Operands that are not sums are simplified in place before listing; sums recurse so nesting
	 * flattens. Each right-side term is wrapped in a NegativeNode and simplified, so a-(b-c) lists
	 * a, -b and c, because the doubled negation on c cancels.
	 */
	protected void enumerateOperands(Vector v)
	{
		Vector pv = new Vector();
		if (!(l instanceof SumNode))
		{
			l = l.simplify();
		}
		if (!(r instanceof SumNode))
		{
			r = r.simplify();
		}
		if (l instanceof SumNode)
		{
			((SumNode) l).enumerateOperands(v);
		}
		else
		{
			v.addElement(l);
		}
		if (r instanceof SumNode)
		{
			((SumNode) r).enumerateOperands(pv);
		}
		else
		{
			pv.addElement(r);
		}
		for (int i = 0; i < pv.size(); i++)
		{
			Node n = (Node) pv.elementAt(i);
			v.addElement(new NegativeNode(n).simplifyOperation());
		}
	}

	public Node derivative(Variable arg)
	{
		// Difference rule: (l - r)' = l' - r'.
		return new MinusNode(l.derivative(arg), r.derivative(arg));
	}

	public void compile(NodeCompiler c)
	{
		// The left operand is compiled before the right, so the emitted order matches l - r in
		// evaluate.
		l.compile(c);
		r.compile(c);
		c.append(103);
		c.freeStack(2);
	}

	public MinusNode(Node l, Node r)
	{
		super(l, r);
	}
}
