/*
 * Binary product. As a TimesNode, its simplify flattens nested products into a single factor list.
 * As a TermNode, it exposes a constant operand as its multiplier so that SumNode can merge like
 * terms, such as 3*x and x*2, into 5*x.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class MulNode extends TimesNode implements TermNode
{
	public Node cloneNode()
	{
		return new MulNode(l.cloneNode(), r.cloneNode());
	}

	public Node simplifyOperation()
	{
		// A constant 0 on either side returns that zero, and a constant 1 returns the other
		// operand. Two other constants fold in OperatorNode, so 2*3 becomes 6.
		if (l instanceof ConstantNode && l.evaluate() == 0.0)
			return l;
		if (r instanceof ConstantNode && r.evaluate() == 0.0)
			return r;
		if (l instanceof ConstantNode && l.evaluate() == 1.0)
			return r;
		if (r instanceof ConstantNode && r.evaluate() == 1.0)
			return l;
		return super.simplifyOperation();
	}

	public String toString()
	{
		return (l instanceof SumNode ? "(" + l + ")" : l.toString()) + "*" + (r instanceof SumNode ? "(" + r + ")" : r.toString());
	}

	public double evaluate()
	{
		return l.evaluate() * r.evaluate();
	}

	/**
	 * The right constant is checked first, so an unfolded 2*3 reports multiplier 3 with term 2,
	 * matching termNode.
	 */
	public double multiplier()
	{
		if (r instanceof ConstantNode)
		{
			return r.evaluate();
		}
		if (l instanceof ConstantNode)
		{
			return l.evaluate();
		}
		return 1;
	}

	public Node termNode()
	{
		if (r instanceof ConstantNode)
		{
			return l;
		}
		if (l instanceof ConstantNode)
		{
			return r;
		}
		return this;
	}

	protected void enumerateOperands(Vector v)
	{
		// Only operands that are not products are simplified here; product operands simplify
		// through the recursion below.
		if (!(l instanceof TimesNode))
		{
			l = l.simplify();
		}
		if (!(r instanceof TimesNode))
		{
			r = r.simplify();
		}
		// Flattens left to right, so (a*b)*c lists a, b, c. A DivNode operand recurses into
		// DivNode's listing, which adds its divisors as powers of -1.
		if (l instanceof TimesNode)
		{
			((TimesNode) l).enumerateOperands(v);
		}
		else
		{
			v.addElement(l);
		}
		if (r instanceof TimesNode)
		{
			((TimesNode) r).enumerateOperands(v);
		}
		else
		{
			v.addElement(r);
		}
	}

	public Node derivative(Variable arg)
	{
		// Product rule: (l*r)' = l'*r + l*r'.
		return new PlusNode(new MulNode(l.derivative(arg), r), new MulNode(l, r.derivative(arg)));
	}

	public void compile(NodeCompiler c)
	{
		// Operands are compiled left then right, so evaluation order matches evaluate.
		l.compile(c);
		r.compile(c);
		c.append(107);
		c.freeStack(2);
	}

	public MulNode(Node l, Node r)
	{
		super(l, r);
	}
}
