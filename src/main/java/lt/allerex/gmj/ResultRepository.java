/*
 * Read access for observers: the last result, results and progress results by index, the smallest
 * and largest value, and the run's task and method.
 */
package lt.allerex.gmj;

/**
 * A run's results as its observers read them.
 */
public interface ResultRepository {
	public void addObserver(ResultObserver o);
	public void removeObserver(ResultObserver o);

	public Result lastResult();
	public int resultCount();
	public Result resultAt(int index);
	public int progressResultCount();
	public Result progressResultAt(int index);
	public double minValue();
	public double maxValue();
	public Task task();
	public Method method();
}
