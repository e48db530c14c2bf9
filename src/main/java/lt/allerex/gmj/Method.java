package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * A minimization method: runs on a task, logs each result and returns the best.
 */
public interface Method {
	public Result run(ResultLogger logger, Task task);
	public int iterations();
	public void customize(PropertyManager pm);
}
