package lt.allerex.gmj;

/**
 * The box a task is minimized over: bounds and default point, one entry a dimension.
 */
public abstract class Domain {

	public double[] min;
	public double[] max;
	public Point defaultPoint;

	public abstract String[] dimensions();

	/** Value of the constraint number i at the point; a plain box has none, so 0. */
	public double constraintAt(int i, Point point) {
		return 0;
	}

	protected Domain() {
		int n = dimensions().length;
		min = new double[n];
		max = new double[n];
		defaultPoint = new Point(n);
	}
}
