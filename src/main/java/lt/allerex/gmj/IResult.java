package lt.allerex.gmj;

/**
 * The value of a task at a point.
 */
public interface IResult {
	public double fx();
}
