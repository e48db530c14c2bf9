/*
 * A leaf holding a fixed double. It evaluates to that value and compiles as a constant. As a
 * TermNode it reports a null term with its value as the multiplier, and SumNode.simplify adds such
 * values into its running constant.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;

public class ConstantNode extends AbstractNode implements TermNode
{
	private double value;

	public Node cloneNode()
	{
		return new ConstantNode(value);
	}

	public String toString()
	{
		String s = String.valueOf(value);
		// A whole value within int range prints without ".0", so 3.0 prints "3". Any negative
		// value is wrapped in parentheses, so -2.0 prints "(-2)".
		if (value == Math.floor(value) && Math.abs(value) < Integer.MAX_VALUE)
		{
			s = String.valueOf((int) value);
		}
		return value >= 0 ? s : "(" + s + ")";
	}

	public double evaluate()
	{
		return value;
	}

	public boolean equals(Object o)
	{
		// Uses double ==, so a NaN constant equals no other constant, and 0.0 equals -0.0.
		return super.equals(o) && value == ((ConstantNode) o).value;
	}

	/**
	 * A null term marks this node as a pure constant for SumNode.simplify.
	 */
	public Node termNode()
	{
		return null;
	}

	public double multiplier()
	{
		return value;
	}

	public void compile(NodeCompiler c)
	{
		c.appendConst(value);
	}

	public ConstantNode(double value)
	{
		this.value = value;
	}
}
