/*
 * Applies an Identifier to zero or more parameter subtrees. Evaluation fills a reused values array
 * from the parameters and passes it to identifier.evaluate. Simplification either expands a macro
 * or folds the node to a constant. Derivatives apply the chain rule through
 * identifier.derivative(i) for each parameter index. The params array is shared by reference with
 * the nodes built in derivative, and simplify replaces its entries in place, so those nodes see
 * the same changes.
 */
package lt.selmera.function.node;

import lt.selmera.function.Identifier;
import lt.selmera.function.MacroIdentifier;
import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class IdentifierNode extends AbstractNode
{
	/**
	 * Shared empty array for parameterless nodes; with it, values stays null.
	 */
	protected static Node[] noParams = new Node[0];

	protected Identifier identifier;
	protected Node[] params;
	/**
	 * Scratch buffer of length params.length, allocated only when there are parameters and
	 * refilled on every evaluate; with no parameters identifier.evaluate receives null.
	 */
	protected double[] values;

	/**
	 * Visits this node first, then each parameter subtree in order.
	 */
	public void visited(Visitor visitor)
	{
		super.visited(visitor);
		for (int i = 0; i < params.length; i++)
		{
			params[i].visited(visitor);
		}
	}

	public Node cloneNode()
	{
		Node[] newParams = new Node[params.length];
		for (int i = 0; i < newParams.length; i++)
		{
			newParams[i] = params[i].cloneNode();
		}
		return new IdentifierNode(identifier, newParams);
	}

	public String toString()
	{
		StringBuffer result = new StringBuffer(identifier.name());
		if (params.length != 0)
		{
			result.append("(");
			for (int i = 0; i < params.length; i++)
			{
				if (i != 0)
				{
					result.append(", ");
				}
				result.append(params[i].toString());
			}
			result.append(")");
		}
		return result.toString();
	}

	public Node simplify()
	{
		// A macro is expanded with the raw, unsimplified params, and the expansion is returned
		// without further simplification here.
		if (identifier instanceof MacroIdentifier)
		{
			return ((MacroIdentifier) identifier).expand(params);
		}
		else
		{
			boolean allConstants = true;
			for (int i = 0; i < params.length; i++)
			{
				params[i] = params[i].simplify();
				allConstants &= params[i] instanceof ConstantNode;
			}
			// Parsed as (params.length != 0 && allConstants) || identifier.isConstant(). The
			// length check stops a bare parameterless identifier from counting as all-constant.
			// For example, f(2, 3) folds to f's value, while a plain variable stays unless
			// isConstant says otherwise.
			if (params.length != 0 && allConstants || identifier.isConstant())
			{
				return new ConstantNode(evaluate());
			}
		}
		return this;
	}

	public double evaluate()
	{
		for (int i = 0; i < params.length; i++)
		{
			values[i] = params[i].evaluate();
		}
		return identifier.evaluate(values);
	}

	public boolean equals(Object o)
	{
		if (!super.equals(o))
		{
			return false;
		}
		IdentifierNode n = (IdentifierNode) o;
		return identifier.equals(n.identifier) && paramsEquals(n.params);
	}

	private boolean paramsEquals(Node[] ps)
	{
		if (ps.length != params.length)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < params.length; i++)
			{
				if (!params[i].equals(ps[i]))
				{
					return false;
				}
			}
		}
		return true;
	}

	public Node derivative(Variable arg)
	{
		// Reference comparison: the node is the variable itself, so d/dx of x is 1.
		if (arg == identifier)
		{
			return new ConstantNode(1);
		}
		Node derivative = new ConstantNode(0.0);
		// Sums identifier.derivative(i)(params) * d(params[i])/d(arg) over every parameter;
		// f(g(x)) gives f'(g(x))*g'(x). With no parameters the result stays the constant 0.
		for (int i = 0; i < params.length; i++)
		{
			// Passes the same params array by reference rather than a copy.
			IdentifierNode ider = new IdentifierNode(identifier.derivative(i), params);
			Node pdiff = params[i].derivative(arg);
			Node newder = new MulNode(ider, pdiff).simplifyOperation();
			derivative = new PlusNode(derivative, newder).simplifyOperation();
		}
		return derivative;
	}

	public void compile(NodeCompiler c)
	{
		// The identifier decides how a reference to itself and its params is compiled.
		identifier.compileRef(c, params);
	}

	public IdentifierNode(Identifier identifier, Node p)
	{
		this(identifier, new Node[]{p});
	}

	public IdentifierNode(Identifier identifier, Node[] params)
	{
		this.identifier = identifier;
		this.params = params;
		if (this.params.length != 0)
		{
			values = new double[this.params.length];
		}
	}

	public IdentifierNode(Identifier identifier)
	{
		this(identifier, noParams);
	}
}
