package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;

/**
 * Base class for multiplication and division. simplify lists the flattened factors through
 * enumerateOperands, and divisors appear as powers of -1. Constants and signs are gathered into
 * cmult. Exponents of equal bases are added, and the product is rebuilt, with each negative
 * constant exponent becoming a division and the constant factor applied last.
 */
public abstract class TimesNode extends OperatorNode
{
	protected abstract void enumerateOperands(Vector v);

	public TimesNode(Node l, Node r)
	{
		super(l, r);
	}

	public Node simplify()
	{
		Vector<Node> v = new Vector<Node>();
		enumerateOperands(v);
		// factors accumulates the non-constant part starting from 1, and cmult accumulates the
		// constant factors and the sign.
		Node factors = new ConstantNode(1);
		double cmult = 1;
		for (int i = 0; i < v.size(); i++)
		{
			Node pwr = new ConstantNode(1);
			Node base;
			Node simpleFactor = v.elementAt(i);
			if (simpleFactor instanceof ConstantNode)
			{
				cmult *= simpleFactor.evaluate();
			}
			else
			{
				// A negated factor flips the sign of cmult and continues with its positive part.
				if (simpleFactor instanceof NegativeNode)
				{
					NegativeNode sfactor = (NegativeNode) simpleFactor;
					cmult = -cmult;
					simpleFactor = sfactor.positive();
				}
				// A power splits into base and exponent; any other factor counts as its own base
				// with exponent 1.
				if (simpleFactor instanceof PowerNode)
				{
					PowerNode sfactor = (PowerNode) simpleFactor;
					pwr = sfactor.powerNode();
					base = sfactor.termNode();
				}
				else
				{
					base = simpleFactor;
				}
				// Later factors with an equal base add their exponents and are removed. For
				// x*(-x), the second x flips cmult to -1 and the exponent becomes 1+1.
				for (int j = i + 1; j < v.size(); j++)
				{
					Node pwr2 = new ConstantNode(1);
					Node base2;
					Node simpleFactor2 = v.elementAt(j);
					boolean negative2 = false;
					if (simpleFactor2 instanceof NegativeNode)
					{
						NegativeNode sfactor2 = (NegativeNode) simpleFactor2;
						negative2 = true;
						simpleFactor2 = sfactor2.positive();
					}
					if (simpleFactor2 instanceof PowerNode)
					{
						PowerNode sfactor2 = (PowerNode) simpleFactor2;
						pwr2 = sfactor2.powerNode();
						base2 = sfactor2.termNode();
					}
					else
					{
						base2 = simpleFactor2;
					}
					if (base2.equals(base))
					{
						// the sign only counts once the factor is merged and removed
						if (negative2)
						{
							cmult = -cmult;
						}
						pwr = new PlusNode(pwr, pwr2);
						v.removeElementAt(j);
						// Steps back so the element shifted into slot j is also checked.
						j--;
					}
				}
				// The exponent sum is simplified, so x*x^2 gives 1+2, which folds to 3 and yields
				// factors*x^3.
				pwr = pwr.simplify();
				// A negative constant exponent becomes a division, so x^-2 gives factors/x^2.
				if (pwr instanceof ConstantNode && pwr.evaluate() < 0)
				{
					factors = new DivNode(factors, new PowerNode(base, new ConstantNode(-pwr.evaluate())).simplifyOperation());
				}
				else
				{
					// A zero exponent, as from x/x, becomes the constant 1 in PowerNode, and
					// MulNode then drops it.
					factors = new MulNode(factors, new PowerNode(base, pwr).simplifyOperation());
				}
				factors = factors.simplifyOperation();
			}
		}
		// The constant is applied last: 0 collapses the product to 0, 1 returns factors alone, and
		// -1 stays as a (-1)* prefix.
		return new MulNode(new ConstantNode(cmult), factors).simplifyOperation();
	}

	public abstract Node cloneNode();

	public abstract double evaluate();
}
