/*
 * Gives FlowShop a three-dimensional search space where each weight runs from 0 to 1 and starts at
 * 0.5, with the labels in the order f uses them.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

class FlowShopDomain extends Domain
{
	public static final String dimensions[] = {"Monte Carlo", "Randomized Heuristics", "Greedy Heuristics"};
	
	public FlowShopDomain()
	{
		min[0] = min[1] = min[2] = 0;
		max[0] = max[1] = max[2] = 1;
		
		defaultPoint.x[0] = 0.5;
		defaultPoint.x[1] = 0.5;
		defaultPoint.x[2] = 0.5;
	}
	
	@Override
	public String[] dimensions()
	{
		return dimensions;
	}
}
