package lt.allerex.gmj.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.tasks.Cosc;
import lt.allerex.gmj.tasks.Square;

import org.junit.Test;

public class MethodsTest {

	static void minimizesBelowTheDefault(Method method, Task task) {
		double start = task.f(new Point(task.domain())).fx();
		Result r = method.run(result -> { }, task);
		assertTrue(r.value.fx() < start);
		assertEquals(task.f(r.point).fx(), r.value.fx(), 1e-9);
		for (int i = 0; i < r.point.x.length; i++)
			assertTrue(task.domain().min[i] <= r.point.x[i] && r.point.x[i] <= task.domain().max[i]);
	}

	@Test
	public void mig1MinimizesSquare() {
		minimizesBelowTheDefault(new Mig1(), new Square());
	}

	@Test
	public void globtMinimizesCosc() {
		Globt globt = new Globt();
		globt.iterations = 50;
		minimizesBelowTheDefault(globt, new Cosc());
	}

	@Test
	public void shitkReachesTheMinimumOfSquare() {
		Result r = new Shitk().run(result -> { }, new Square());
		assertEquals(0.5, r.point.x[0], 1e-3);
		assertEquals(0.5, r.point.x[1], 1e-3);
		assertEquals(0, r.value.fx(), 1e-6);
	}
}
