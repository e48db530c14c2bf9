/*
 * Allocates fresh four-element bounds and default arrays, then sets population 2 to 20 (default
 * 10) and mutation, crossover and elites 0 to 1 (defaults 0.1, 0.5 and 0.01), labelled in that
 * order.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

public class KnapGen2Domain extends Domain
{
	public KnapGen2Domain()
	{
		min = new double[4];
		max = new double[4];
		defaultPoint.x = new double[4];
		
		min[0] = 2;
		min[1] = 0;
		min[2] = 0;
		min[3] = 0;
		
		max[0] = 20;
		max[1] = 1;
		max[2] = 1;
		max[3] = 1;
		
		defaultPoint.x[0] = 10;
		defaultPoint.x[1] = 0.1;
		defaultPoint.x[2] = 0.5;
		defaultPoint.x[3] = 0.01;
	}
	
	@Override
	public String[] dimensions()
	{
		return new String[]{"Population", "Mutation", "Crossover", "Elites"};
	}
}
