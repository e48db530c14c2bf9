package lt.allerex.gmj;

/**
 * A point of a task's domain: one coordinate a dimension.
 */
public class Point {

	public double[] x;

	/** A copy of the domain's default point. */
	public Point(Domain domain) {
		this(domain.defaultPoint);
	}

	public Point(Point point) {
		x = point.x.clone();
	}

	Point(int dimensions) {
		x = new double[dimensions];
	}

	/** Euclidean distance to the other point. */
	public double distance(Point point) {
		double sum = 0;
		for (int i = 0; i < x.length; i++)
			sum += (x[i] - point.x[i]) * (x[i] - point.x[i]);
		return Math.sqrt(sum);
	}
}
