/*
 * Pure random search that evaluates iterations random points in the task domain, logs every result
 * and returns the one with the lowest value.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

public class Mig1 extends MethodBase {

    public Mig1()
    {
        super();

	iterations = 1000;
    }

    public Result run(ResultLogger logger, Task task)
    {
	Domain domain = task.domain();

	Result min = null;
	
	for(int i=0; i<iterations; i++) {
            RandomPoint p = new RandomPoint(domain);
            Result r = new Result(i, p, task.f(p));
	    logger.log(r);

	    // Because the test is strictly less-than, the earliest of equal minima is kept. If
	    // iterations is zero, the method returns null.
	    if (min == null || r.value.fx() < min.value.fx())
                min = r;
	}

	return min;
    }
}
