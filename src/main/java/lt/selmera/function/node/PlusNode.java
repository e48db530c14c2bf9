/*
 * Binary addition l + r. Like the other SumNode types, its simplify gathers nested sums and
 * differences into one term list and merges equal terms. Its own simplifyOperation drops a
 * constant 0 on either side.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class PlusNode extends SumNode
{
	public Node cloneNode()
	{
		return new PlusNode(l.cloneNode(), r.cloneNode());
	}

	public String toString()
	{
		// Neither operand is parenthesised; addition needs no grouping, since a+(b-c) has the same
		// value as a+b-c.
		return l + "+" + r;
	}

	public double evaluate()
	{
		return l.evaluate() + r.evaluate();
	}

	public Node simplifyOperation()
	{
		// A constant 0 on either side returns the other operand; two other constants fold in
		// OperatorNode.
		if (l instanceof ConstantNode && l.evaluate() == 0.0)
		{
			return r;
		}
		if (r instanceof ConstantNode && r.evaluate() == 0.0)
		{
			return l;
		}
		return super.simplifyOperation();
	}

	protected void enumerateOperands(Vector v)
	{
		// Operands that are not sums are simplified in place; sum operands simplify through the
		// recursion below.
		if (!(l instanceof SumNode))
		{
			l = l.simplify();
		}
		if (!(r instanceof SumNode))
		{
			r = r.simplify();
		}
		// Flattens left to right, so (a+b)+(c-d) lists a, b, c, -d.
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
			((SumNode) r).enumerateOperands(v);
		}
		else
		{
			v.addElement(r);
		}
	}

	public Node derivative(Variable arg)
	{
		// Sum rule: (l + r)' = l' + r'.
		return new PlusNode(l.derivative(arg), r.derivative(arg));
	}

	public void compile(NodeCompiler c)
	{
		// Compiles the left operand, then the right, then appends the addition instruction.
		l.compile(c);
		r.compile(c);
		c.append(99);
		c.freeStack(2);
	}

	public PlusNode(Node l, Node r)
	{
		super(l, r);
	}
}
