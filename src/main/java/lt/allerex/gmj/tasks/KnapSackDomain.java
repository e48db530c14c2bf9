/*
 * Defines a three-dimensional search domain whose axes carry the names in dimensions, each bounded
 * to [0,1] with a default point of 0.5 on every axis.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

class KnapSackDomain extends Domain
{
  static final String[]
	  dimensions = new String[]{
	  "Monte Carlo",
	  "Randomized Heuristics",
	  "Greedy Heuristics" };

  KnapSackDomain()
  {
	min[0] = min[1] = min[2] = 0.0;
	max[0] = max[1] = max[2] = 1.0;
	defaultPoint.x[0] = defaultPoint.x[1] = defaultPoint.x[2] = 0.5;
  }

  public java.lang.String[] dimensions()
  {
	return dimensions;
  }
}
