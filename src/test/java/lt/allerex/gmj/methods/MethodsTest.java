/*
 * Checks that Mig1, Globt and Shitk end below the value at the domain's default point, with a
 * result point inside the bounds whose value matches a fresh evaluation. Globt's subregions must
 * centre on the best of their points. A run must also keep its first, best sample against later
 * ties, and Shitk must reach Square's minimum.
 */
package lt.allerex.gmj.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Method;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.tasks.Cosc;
import lt.allerex.gmj.tasks.Square;

import org.junit.Test;

public class MethodsTest {

	/**
	 * Passes when the result is below the value at the default point, its recorded value equals f
	 * recomputed at its point within 1e-9, and each coordinate lies between the domain's min and
	 * max.
	 */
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
	public void globtKeepsTheBestPoint() {
		// Square is 0 at (0.5, 0.5) and 0.25 at the corner; the best point comes first.
		Square square = new Square();
		Vector points = new Vector();
		Point best = new Point(square.domain());
		best.x[0] = best.x[1] = 0.5;
		points.addElement(best);
		points.addElement(new Point(square.domain()));
		// Both the inner Subregion and the separate Subregion class must pick the better point,
		// listed first, as centre.
		assertSame(best, new Globt().new Subregion(points, square, 1, 0, result -> { }, square.domain(), new Result()).center);
		assertSame(best, new Subregion(points, square, 1, 0, result -> { }, square.domain(), new Result()).center);
		// Only the first start sample scores -1; the rest, and all subregion points, score 0.
		Globt globt = new Globt();
		globt.iterations = 5;
		// The task gives -1 on its first call only and 0 after, so a result of -1 shows that later
		// equal values never replaced the first sample.
		Result r = globt.run(result -> { }, new Square() {
			int calls;
			public IResult f(Point p) {
				return new SimpleResult(calls++ == 0 ? -1 : 0);
			}
		});
		assertEquals(-1, r.value.fx(), 0);
	}

	@Test
	public void shitkReachesTheMinimumOfSquare() {
		Result r = new Shitk().run(result -> { }, new Square());
		assertEquals(0.5, r.point.x[0], 1e-3);
		assertEquals(0.5, r.point.x[1], 1e-3);
		assertEquals(0, r.value.fx(), 1e-6);
	}
}
