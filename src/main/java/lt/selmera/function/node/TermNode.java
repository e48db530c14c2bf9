package lt.selmera.function.node;

import lt.selmera.function.Node;

public interface TermNode extends Node
{
	/**
	 * A sum term viewed as multiplier times termNode, where a null termNode marks a pure constant;
	 * SumNode.simplify relies on this view to merge like terms.
	 */
	double multiplier();

	Node termNode();
}
