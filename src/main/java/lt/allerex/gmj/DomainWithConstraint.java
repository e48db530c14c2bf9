package lt.allerex.gmj;

import lt.selmera.function.Function;

/**
 * A domain with up to three constraint functions of the point's coordinates; an unset one is 0.
 */
public abstract class DomainWithConstraint extends Domain {

	public Function[] constraint = new Function[3];

	public double constraintAt(int i, Point point) {
		if (constraint[i] == null)
			return super.constraintAt(i, point);
		return constraint[i].evaluate(point.x);
	}
}
