package lt.allerex.gmj.tasks;

import static org.junit.Assert.*;

import org.junit.Test;

import lt.allerex.gmj.Point;

public class KnapsackTest
{
	@Test
	public void packingFitsAndValueIsMinusItsPrice()
	{
		Knapsack k = new Knapsack();
		double fx = k.f(new Point(k.domain())).fx();
		double weight = 0, price = 0;
		for (Item item : k.items)
			if (item.taken())
			{
				weight += item.weight();
				price += item.price();
			}
		assertEquals(30, k.total_weight, 0);
		assertTrue(weight <= k.total_weight);
		assertEquals(-price, fx, 1e-9);
	}

	@Test
	public void greedyWeightAlonePacksByBestRatioUntilTheNextDoesNotFit()
	{
		// stoves, tents and water bottles weigh 26 and cost 68; a food pack would pass 30
		Knapsack k = new Knapsack();
		Point p = new Point(k.domain());
		p.x = new double[]{0, 0, 1};
		assertEquals(-68, k.f(p).fx(), 1e-9);
	}

	@Test
	public void geneticSearchReturnsAPriceOfAPackingWithinTheLimit()
	{
		KnapSackGen g = new KnapSackGen();
		double price = -g.f(new Point(g.domain())).fx();
		// kinds of the sample: weight, price, count
		int[][] kinds = {{4, 10, 3}, {3, 9, 2}, {2, 5, 4}, {6, 12, 2}, {1, 2, 3}};
		boolean reached = false;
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
			reached |= w <= 30 && v == price;
		}
		assertTrue(price > 0);
		assertTrue(reached);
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
	}
}
