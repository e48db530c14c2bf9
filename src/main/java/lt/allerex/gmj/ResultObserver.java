package lt.allerex.gmj;

/**
 * Told of a run's results as they are logged.
 */
public interface ResultObserver {
	public void logStarted(ResultRepository set);
	public void logDisposed(ResultRepository set);
	public void newResult(ResultRepository set);
	public void newProgressResult(ResultRepository set);
	public void finalResult(ResultRepository set);
}
