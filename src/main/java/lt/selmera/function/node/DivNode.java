package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class DivNode extends TimesNode implements TermNode
{
	public Node cloneNode()
	{
		return new DivNode(l.cloneNode(), r.cloneNode());
	}

	public Node simplifyOperation()
	{
		// Only a literal 1 divisor is dropped; a divisor that only evaluates to 1 is kept.
		if (r instanceof ConstantNode && r.evaluate() == 1.0)
		{
			return l;
		}
		return super.simplifyOperation();
	}

	public String toString()
	{
		return (l instanceof SumNode ? "(" + l + ")" : l.toString()) + "/" + (r instanceof SumNode || r instanceof TimesNode ? "(" + r + ")" : r.toString());
	}

	public double evaluate()
	{
		return l.evaluate() / r.evaluate();
	}

	public double multiplier()
	{
		if (r instanceof ConstantNode)
		{
			return 1 / r.evaluate();
		}
		return 1;
	}

	/**
	 * With a constant divisor, l/c is grouped in sums as the term l with the multiplier 1/c.
	 */
	public Node termNode()
	{
		if (r instanceof ConstantNode)
		{
			return l;
		}
		return this;
	}

	protected void enumerateOperands(Vector v)
	{
		if (!(l instanceof TimesNode))
		{
			l = l.simplify();
		}
		if (!(r instanceof TimesNode))
		{
			r = r.simplify();
		}
		if (l instanceof TimesNode)
		{
			((TimesNode) l).enumerateOperands(v);
		}
		else
		{
			v.addElement(l);
		}
		Vector pv = new Vector();
		if (r instanceof TimesNode)
		{
			((TimesNode) r).enumerateOperands(pv);
		}
		else
		{
			pv.addElement(r);
		}
		for (int i = 0; i < pv.size(); i++)
		{
			// Each divisor factor becomes a factor to the power -1, so TimesNode.simplify can
			// merge it with matching numerator factors. For example, x/x gives x^1 and x^-1, which
			// sum to power 0.
			v.addElement(new PowerNode((Node) pv.elementAt(i), new ConstantNode(-1)).simplifyOperation());
		}
	}

	public Node derivative(Variable arg)
	{
		// Quotient rule: (l'r - lr')/r^2.
		return new DivNode(new MinusNode(new MulNode(l.derivative(arg), r), new MulNode(l, r.derivative(arg))), new PowerNode(r, new ConstantNode(2)));
	}

	public void compile(NodeCompiler c)
	{
		l.compile(c);
		r.compile(c);
		c.append(111);
		c.freeStack(2);
	}

	public DivNode(Node l, Node r)
	{
		super(l, r);
	}
}
