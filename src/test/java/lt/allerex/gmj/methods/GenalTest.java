/*
 * Tests the genetic method Genal and the parts it is built from. Whole runs on Square are tried
 * with each crossover kind. MethodGAIndividual's weight is checked to be minus f after a genome is
 * handed over and a gene inverted. Best-of-tries mutation and crossover must not lose the better
 * individual, ties must compare opposite ways, and stop must end a runner started on another
 * thread.
 */
package lt.allerex.gmj.methods;

import static org.junit.Assert.*;

import drm.genetics.AbstractIndividual;
import drm.genetics.Crossover;
import drm.genetics.Gene;
import drm.genetics.Inversible;
import drm.genetics.advanced.BestSelCrossover;
import drm.genetics.advanced.BestSelMutation;
import drm.genetics.simple.DoubleGene;
import drm.genetics.simple.SymetricCMRunner;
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
		// Crossover kinds 0 and 1 are both run.
		for (int kind = 0; kind < 2; kind++) {
			Genal genal = new Genal();
			genal.crossover = kind;
			genal.iterations = 30;
			genal.population = 50;
			int[] logged = {0};
			Result best = genal.run(r -> logged[0]++, square);
			// One logged result per iteration: 30.
			assertEquals(30, logged[0]);
			assertTrue(best.value.fx() < start);
			// Square's minimum is at (0.5, 0.5), so the best point must lie within 0.25 of it in
			// each coordinate.
			assertEquals(0.5, best.point.x[0], 0.25);
			assertEquals(0.5, best.point.x[1], 0.25);
		}
	}

	@Test
	public void weightIsMinusFAndSurvivesRebuildAndMutation() {
		Square square = new Square();
		MethodGAIndividual ind = new MethodGAIndividual();
		ind.init(square);
		// The weight is minus f, so a higher weight means a lower value of the task.
		assertEquals(-square.f(ind.point()).fx(), ind.getWeight(), 0);
		// the runner's elites: no-argument constructor and accessGenome
		MethodGAIndividual elite = new MethodGAIndividual();
		elite.accessGenome(ind.getGenome());
		assertEquals(ind.getWeight(), elite.getWeight(), 0);
		((Inversible) ind.accessGenome()[0]).inverse();
		// After ind's first gene is inverted, the two individuals' first coordinates must be
		// mirrored, x and 1 - x.
		assertEquals(1 - ind.point().x[0], elite.point().x[0], 1e-12);
	}

	@Test
	public void bestOfTriesMutationNeverReturnsAWorseIndividual() {
		// Cosc, as mirroring a gene within its bounds leaves Square's value as it was.
		Cosc cosc = new Cosc();
		// 200 fresh individuals, so that any randomness in init and in the mutation is exercised.
		for (int k = 0; k < 200; k++) {
			MethodGAIndividual ind = new MethodGAIndividual();
			ind.init(cosc);
			double given = ind.getWeight();
			new BestSelMutation(0.5, 3).mutateSame(ind);
			// mutateSame changes ind in place; its weight may rise or stay, never drop.
			assertTrue(ind.getWeight() >= given);
		}
	}

	/** Weighs its genes' sum. */
	public static class Summed extends AbstractIndividual {
		/**
		 * Weighs a genome as the plain sum of its DoubleGenes, so the crossover's choice can be
		 * worked out by hand.
		 */
		public double updateWeight() {
			weight = 0;
			for (Gene g : genome)
				weight += ((DoubleGene) g).get();
			return weight;
		}
	}

	@Test
	public void bestOfTriesCrossoverKeepsTheBetterParent() {
		// Cut after gene 1, then after gene 2, both children of (3, 1, 1) and (0, 0, 0) weigh
		// less than 5; the kept copy of (3, 1, 1) must then take the lower child's place.
		for (int k = 0; k < 200; k++) {
			Summed i1 = new Summed();
			Summed i2 = new Summed();
			i1.setGenome(new Gene[] {new DoubleGene(3, 0, 3), new DoubleGene(1, 0, 3), new DoubleGene(1, 0, 3)});
			i2.setGenome(new Gene[] {new DoubleGene(0, 0, 3), new DoubleGene(0, 0, 3), new DoubleGene(0, 0, 3)});
			i1.updateWeight();
			i2.updateWeight();
			new BestSelCrossover(Crossover.TYPE_SINGLE_POINT, 2).crossSame(i1, i2);
			// i1 weighs 5 and i2 0; a cut after gene 1 gives (3, 0, 0) = 3 and (0, 1, 1) = 2,
			// after gene 2 (3, 1, 0) = 4 and (0, 0, 1) = 1, so only the kept parent reaches 5.
			assertTrue(Math.max(i1.getWeight(), i2.getWeight()) >= 5);
		}
	}

	@Test
	public void equalWeightsCompareOppositeWaysBothDirections() {
		MethodGAIndividual a = new MethodGAIndividual();
		MethodGAIndividual b = new MethodGAIndividual();
		a.setWeight(1);
		b.setWeight(1);
		// Equal weights still compare as non-zero, and the two directions must give opposite
		// signs.
		assertEquals(-a.compareTo(b), b.compareTo(a));
		assertNotEquals(0, a.compareTo(b));
	}

	@Test(timeout = 10000)
	public void stopEndsARunningStart() throws InterruptedException {
		// The task's required weight is infinite, so only stop ends start.
		SymetricCMRunner runner = new SymetricCMRunner();
		runner.init(new MethodGATask(new Square(), 10, 1, 0.1, 2, 0, 0, 2));
		Thread run = new Thread(runner::start);
		run.start();
		// Gives start time to begin before stop is called.
		Thread.sleep(200);
		runner.stop();
		// join returns only once start has returned; the 10 s timeout fails the test otherwise.
		run.join();
	}
}
