/*
 * Base class for addition and subtraction. simplify lists the flattened terms through
 * enumerateOperands. It then splits each term into a multiplier and a term node through TermNode
 * and collects pure constants into cmult. Equal term nodes are merged by adding their multipliers,
 * and the sum is rebuilt with the constant last.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;

public abstract class SumNode extends OperatorNode
{
	protected abstract void enumerateOperands(Vector v);

	public SumNode(Node l, Node r)
	{
		super(l, r);
	}

	public Node simplify()
	{
		// For ((3*x+x)-2)+5, v is [3*x, x, -2, 5]. The x terms merge to 4*x, and cmult becomes 3,
		// giving 4*x+3.
		Vector<Node> v = new Vector<Node>();
		enumerateOperands(v);
		Node terms = new ConstantNode(0);
		double cmult = 0;
		for (int i = 0; i < v.size(); i++)
		{
			double mult = 1;
			Node termNode;
			Node simpleFactor = v.elementAt(i);
			if (simpleFactor instanceof TermNode)
			{
				TermNode sfactor = (TermNode) simpleFactor;
				mult = sfactor.multiplier();
				termNode = sfactor.termNode();
			}
			else
			{
				termNode = simpleFactor;
			}
			// A null term marks a pure constant, so only its multiplier is kept.
			if (termNode == null)
			{
				cmult += mult;
			}
			else
			{
				// Later terms with an equal term node are added into mult and removed; the j--
				// keeps the index on the element that moved into slot j.
				for (int j = i + 1; j < v.size(); j++)
				{
					double mult2 = 1;
					Node termNode2;
					Node simpleFactor2 = v.elementAt(j);
					if (simpleFactor2 instanceof TermNode)
					{
						TermNode sfactor2 = (TermNode) simpleFactor2;
						mult2 = sfactor2.multiplier();
						termNode2 = sfactor2.termNode();
					}
					else
					{
						termNode2 = simpleFactor2;
					}
					// Equality is structural and order-sensitive, so x*y and y*x stay separate.
					if (termNode.equals(termNode2))
					{
						mult += mult2;
						v.removeElementAt(j);
						j--;
					}
				}
				// The absolute value combined with MinusNode keeps x - 2*y a subtraction. A
				// multiplier of 0 makes MulNode return 0, and the PlusNode or MinusNode then drops
				// it.
				ConstantNode mn = new ConstantNode(Math.abs(mult));
				Node newTerm = new MulNode(mn, termNode).simplifyOperation();
				if (mult < 0)
				{
					terms = new MinusNode(terms, newTerm);
				}
				else
				{
					terms = new PlusNode(terms, newTerm);
				}
				terms = terms.simplifyOperation();
			}
		}
		// The constant goes last, and a zero constant is dropped by PlusNode.simplifyOperation.
		return new PlusNode(terms, new ConstantNode(cmult)).simplifyOperation();
	}

	public abstract Node cloneNode();

	public abstract double evaluate();
}
