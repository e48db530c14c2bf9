package lt.allerex.gmj.tasks;

import static org.junit.Assert.*;

import org.junit.Test;

import drm.genetics.Crossover;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.simple.DoubleGene;
import drm.genetics.simple.SimpleCrossover;
import lt.allerex.gmj.Point;

public class KnapsackTest
{
	@Test
	public void greedyWeightAlonePacksByBestRatioUntilTheNextDoesNotFit()
	{
		// stoves, tents and water bottles weigh 26 and cost 68; a food pack would pass 30
		Knapsack k = new Knapsack();
		Point p = new Point(k.domain());
		p.x = new double[]{0, 0, 1};
		assertEquals(-68, k.f(p).fx(), 1e-9);
	}

	/** Whether some packing of the sample's kinds within its limit of 30 has this price. */
	static boolean packs(double price)
	{
		// kinds of the sample: weight, price, count
		int[][] kinds = {{4, 10, 3}, {3, 9, 2}, {2, 5, 4}, {6, 12, 2}, {1, 2, 3}};
		for (int c = 0; c < 4 * 3 * 5 * 3 * 4; c++)
		{
			int rest = c, w = 0, v = 0;
			for (int[] kind : kinds)
			{
				int n = rest % (kind[2] + 1);
				rest /= kind[2] + 1;
				w += n * kind[0];
				v += n * kind[1];
			}
			if (w <= 30 && v == price)
				return true;
		}
		return false;
	}

	@Test
	public void eachTaskReturnsMinusThePriceOfAPackingWithinTheLimit()
	{
		Knapsack k = new Knapsack();
		KnapSackGen g = new KnapSackGen();
		double price = -k.f(new Point(k.domain())).fx();
		assertTrue(price > 0 && packs(price));
		price = -g.f(new Point(g.domain())).fx();
		assertTrue(price > 0 && packs(price));
	}

	@Test
	public void missingDataFileIsReported()
	{
		Knapsack k = new Knapsack();
		k.DataUrl("file:/nonexistent/knapsack.txt");
		KnapSackGen g = new KnapSackGen();
		g.data_url = "file:/nonexistent/knapsack.txt";
		try
		{
			k.f(new Point(k.domain()));
			fail();
		}
		catch (RuntimeException e)
		{
		}
		try
		{
			g.f(new Point(g.domain()));
			fail();
		}
		catch (RuntimeException e)
		{
		}
		try
		{
			new KnapGen2GenTask(g.data_url, 30, 1, 0.1, 0, 0, 2, 0);
			fail();
		}
		catch (RuntimeException e)
		{
		}
	}

	@Test(timeout = 10000)
	public void oddPopulationWithoutElitesEndsEachGeneration()
	{
		KnapSackGen g = new KnapSackGen();
		Point p = new Point(g.domain());
		p.x = new double[]{3, 0.1, 0.5, 0};
		double price = -g.f(p).fx();
		assertTrue(price > 0 && packs(price));
	}

	static Gene[] genes(double... w)
	{
		Gene[] g = new Gene[w.length];
		for (int i = 0; i < w.length; i++)
			g[i] = new DoubleGene(w[i], 0, 1);
		return g;
	}

	@Test
	public void crossoverWeighsBothChildren()
	{
		// Weights 0, 0, 1 pick by best ratio alone and pack 68, as Knapsack's greedy weight does;
		// all-zero weights pick nothing. A one-point crossover always swaps the last gene.
		Individual[] inds = new KnapGen2GenTask(new KnapSackGen().data_url, 30, 1, 0.1, 0, 0, 2, 0).createIndividuals();
		inds[0].setGenome(genes(0, 0, 0));
		inds[1].setGenome(genes(0, 0, 1));
		inds[0].updateWeight();
		inds[1].updateWeight();
		new SimpleCrossover(Crossover.TYPE_SINGLE_POINT).crossSame(inds[0], inds[1]);
		assertEquals(68, inds[0].getWeight(), 0);
		assertEquals(0, inds[1].getWeight(), 0);
	}
}
