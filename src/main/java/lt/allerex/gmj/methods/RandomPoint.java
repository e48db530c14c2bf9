package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;

/**
 * A point drawn uniformly from the domain's box.
 */
class RandomPoint extends Random {
	public RandomPoint(Domain domain) {
		super(new Point(domain), domain.max, domain.min);
	}
}
