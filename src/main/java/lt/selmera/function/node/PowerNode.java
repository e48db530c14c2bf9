/*
 * The power l^r. simplifyOperation removes exponents of 1 and 0 and a base of 1, and it merges
 * nested powers when the outer exponent is whole. powerNode() and termNode() expose the exponent
 * and the base, which TimesNode uses to add the exponents of equal bases. Compilation unrolls a
 * small whole positive exponent and otherwise calls Math.pow.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.StdFunction;
import lt.selmera.function.Variable;

public class PowerNode extends OperatorNode
{
	public Node cloneNode()
	{
		return new PowerNode(l.cloneNode(), r.cloneNode());
	}

	public Node simplifyOperation()
	{
		// Checked in order: x^1 returns x, x^0 returns 1 (0^0 included), and 1^y returns 1.
		if (r instanceof ConstantNode && r.evaluate() == 1.0)
		{
			return l;
		}
		if (r instanceof ConstantNode && r.evaluate() == 0.0)
		{
			return new ConstantNode(1.0);
		}
		if (l instanceof ConstantNode && l.evaluate() == 1.0)
		{
			return l;
		}
		if (l instanceof PowerNode && r instanceof ConstantNode && r.evaluate() == Math.rint(r.evaluate()))
		{
			// For example, (x^2)^3 becomes x^(2*3), and MulNode folds the exponent to 6.
			PowerNode p = (PowerNode) l;
			// (a^b)^c becomes a^(b*c) for a whole c only: (x^2)^0.5 is |x|, not x.
			return new PowerNode(p.termNode(), new MulNode(p.powerNode(), r).simplifyOperation());
		}
		return super.simplifyOperation();
	}

	public String toString()
	{
		// A base that is a sum, product or power is parenthesised, so (x^2)^3 keeps its grouping;
		// an exponent is parenthesised only for a sum or product.
		return (l instanceof SumNode || l instanceof TimesNode || l instanceof PowerNode ? "(" + l + ")" : l.toString()) + "^" + (r instanceof SumNode || r instanceof TimesNode ? "(" + r + ")" : r.toString());
	}

	public double evaluate()
	{
		// Math.pow rules apply, so a negative base with a fractional exponent gives NaN.
		return Math.pow(l.evaluate(), r.evaluate());
	}

	public Node powerNode()
	{
		return r;
	}

	public Node termNode()
	{
		return l;
	}

	public Node derivative(Variable arg)
	{
		// Uses (l^r)' = l^r * (l'*r/l + log(l)*r'), with this node itself, not a clone, as the
		// first factor of the result.
		return new MulNode(this,
							new PlusNode(new DivNode(new MulNode(l.derivative(arg), r), l),
										new MulNode(new IdentifierNode(new StdFunction(StdFunction.LOG), l), r.derivative(arg))));
	}

	public void compile(NodeCompiler c)
	{
		boolean specialHandled = false;

		// Only a constant exponent can take the unrolled path.
		if (r instanceof ConstantNode)
		{
			double dpwr = r.evaluate();
			int ipwr = (int) dpwr;

			// The cast truncates, so the equality test rejects fractions such as 2.5, and the
			// range limits this path to exponents 1 through 5.
			if (dpwr == ipwr && ipwr <= 5 && ipwr > 0)
			{
				specialHandled = true;
				l.compile(c);

				// The base is compiled once, then ipwr-1 pairs of instructions are appended. For
				// x^3, ipwr becomes 2, reserveStack(4) is called, and two of code 92 are followed
				// by two of code 107; x^1 appends nothing.
				ipwr--;
				c.reserveStack(ipwr * 2);
				for (int i = 0; i < ipwr; i++)
				{
					c.append(92);
				}
				for (int i = 0; i < ipwr; i++)
				{
					c.append(107);
				}
				c.freeStack(ipwr * 2);
			}
		}

		if (!specialHandled)
		{
			// Any other exponent compiles both operands and calls Math.pow(double, double).
			l.compile(c);
			r.compile(c);
			c.appendStaticCall("java.lang.Math", "pow", "(DD)D");
			c.freeStack(2);
		}
	}

	public PowerNode(Node l, Node r)
	{
		super(l, r);
	}
}
