package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;

/**
 * A point drawn uniformly from the domain's box.
 */
class RandomPoint extends Point {
	public RandomPoint(Domain domain) {
		super(domain);
		for (int i = 0; i < x.length; i++)
			x[i] = domain.min[i] + Math.random() * (domain.max[i] - domain.min[i]);
	}
}
