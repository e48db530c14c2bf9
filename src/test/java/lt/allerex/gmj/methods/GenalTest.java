package lt.allerex.gmj.methods;

import static org.junit.Assert.*;

import drm.genetics.Inversible;
import drm.genetics.advanced.BestSelMutation;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.tasks.Cosc;
import lt.allerex.gmj.tasks.Square;
import org.junit.Test;

public class GenalTest {

	@Test
	public void minimizesSquareWithEachCrossover() {
		Square square = new Square();
		double start = square.f(new Point(square.domain())).fx();
		for (int kind = 0; kind < 2; kind++) {
			Genal genal = new Genal();
			genal.crossover = kind;
			genal.iterations = 30;
			genal.population = 50;
			int[] logged = {0};
			Result best = genal.run(r -> logged[0]++, square);
			assertEquals(30, logged[0]);
			assertTrue(best.value.fx() < start);
			assertEquals(0.5, best.point.x[0], 0.25);
			assertEquals(0.5, best.point.x[1], 0.25);
		}
	}

	@Test
	public void weightIsMinusFAndSurvivesRebuildAndMutation() {
		Square square = new Square();
		MethodGAIndividual ind = new MethodGAIndividual();
		ind.init(square);
		assertEquals(-square.f(ind.point()).fx(), ind.getWeight(), 0);
		// the runner's elites: no-argument constructor and accessGenome
		MethodGAIndividual elite = new MethodGAIndividual();
		elite.accessGenome(ind.getGenome());
		assertEquals(ind.getWeight(), elite.getWeight(), 0);
		((Inversible) ind.accessGenome()[0]).inverse();
		assertEquals(1 - ind.point().x[0], elite.point().x[0], 1e-12);
	}

	@Test
	public void bestOfTriesMutationNeverReturnsAWorseIndividual() {
		// Cosc, as mirroring a gene within its bounds leaves Square's value as it was.
		Cosc cosc = new Cosc();
		for (int k = 0; k < 200; k++) {
			MethodGAIndividual ind = new MethodGAIndividual();
			ind.init(cosc);
			double given = ind.getWeight();
			new BestSelMutation(0.5, 3).mutateSame(ind);
			assertTrue(ind.getWeight() >= given);
		}
	}
}
