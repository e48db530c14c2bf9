package lt.allerex.gmj;

/**
 * One evaluation of a run: its iteration, the point and the task's value there.
 */
public class Result {

	public int iteration;
	public Point point;
	public IResult value;

	/** No evaluation yet: the value is the largest double. */
	public Result() {
		this(0, null, new SimpleResult(Double.MAX_VALUE));
	}

	public Result(int iteration, Point point, IResult value) {
		this.iteration = iteration;
		this.point = point;
		this.value = value;
	}
}
