package lt.allerex.gmj.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.tasks.Sinl;
import lt.allerex.gmj.tasks.Sinn;
import lt.allerex.gmj.tasks.Square;

import org.junit.Test;

public class ShitkConstraintTest {

	@Test
	public void sinlEndsOnItsConstraint() {
		// Shitk keeps c0 = x1 + x2 + 1 >= 0; without it the minimum is at x1 = x2 = -pi/2, with it
		// at x1 = x2 = -0.5.
		Sinl task = new Sinl();
		Shitk shitk = new Shitk();
		shitk.MParameter = 1;
		Result r = shitk.run(result -> { }, task);
		assertTrue(task.domain().constraintAt(0, r.point) >= -1e-6);
		assertEquals(-0.5, r.point.x[0], 1e-3);
		assertEquals(-0.5, r.point.x[1], 1e-3);
	}

	@Test
	public void sinnStepsBackIntoItsDisc() {
		// c0 = 1 - x1^2 - x2^2: a step leaves the disc and the next subproblems start infeasible.
		Sinn task = new Sinn();
		Shitk shitk = new Shitk();
		shitk.MParameter = 1;
		Result r = shitk.run(result -> { }, task);
		assertTrue(task.domain().constraintAt(0, r.point) >= -1e-6);
		assertEquals(-Math.sqrt(0.5), r.point.x[0], 1e-3);
	}

	@Test(timeout = 20000)
	public void sinnStopsAtTheIterationLimit() {
		// Three iterations are too few to reach the disc's edge: the start and each iteration are
		// logged, and the run ends with the point reached.
		Sinn task = new Sinn();
		Shitk shitk = new Shitk();
		shitk.MParameter = 1;
		shitk.iterations = 3;
		int[] logged = {0};
		Result r = shitk.run(result -> logged[0]++, task);
		assertEquals(4, logged[0]);
		assertEquals(task.f(r.point).fx(), r.value.fx(), 1e-12);
	}

	@Test
	public void squareEndsOnARaisedBound() {
		// With X >= 0.7 the bound becomes active: the subproblem must take it as independent.
		Square task = new Square();
		task.multiplier = 3;
		task.domain().min[0] = 0.7;
		task.domain().defaultPoint.x[0] = task.domain().defaultPoint.x[1] = 0.9;
		Result r = new Shitk().run(result -> { }, task);
		assertEquals(0.7, r.point.x[0], 1e-6);
		assertEquals(0.5, r.point.x[1], 1e-3);
	}
}
