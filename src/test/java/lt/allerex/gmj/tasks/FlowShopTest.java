package lt.allerex.gmj.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import lt.allerex.gmj.Point;

import org.junit.Test;

public class FlowShopTest
{
	/**
	 * Six jobs take 10 on machine 1, 1 on machines 2-39 and 5 on machine 40; the seventh line's
	 * job takes 10, then 1 on every machine. Only the first lines of them are written.
	 */
	static String jobTimes(int lines) throws IOException
	{
		File data = File.createTempFile("jobtimes", ".txt");
		data.deleteOnExit();
		FileWriter w = new FileWriter(data);
		for (int j = 0; j < lines; j++)
		{
			w.write("10");
			for (int m = 1; m < 40; m++)
				w.write(m < 39 || j == 6 ? " 1" : " 5");
			w.write("\n");
		}
		w.close();
		return data.toURI().toString();
	}

	@Test
	public void lastJobOfTheFileRunsOnce() throws IOException
	{
		// The greedy weight alone takes the lines in order, so the seventh job comes last and ends
		// at 70 + 39.
		FlowShop shop = new FlowShop();
		shop.data_url = jobTimes(7);
		Point p = new Point(shop.domain());
		p.x = new double[] {0, 0, 1};
		assertEquals(109, shop.f(p).fx(), 0);
	}

	@Test
	public void aShortFileFailsAndTheMendedUrlIsRead() throws IOException
	{
		FlowShop shop = new FlowShop();
		shop.data_url = jobTimes(3);
		Point p = new Point(shop.domain());
		p.x = new double[] {0, 0, 1};
		try
		{
			shop.f(p);
			fail("a file of three jobs was taken");
		}
		catch (RuntimeException e)
		{
			assertEquals("Bad data in " + shop.data_url, e.getMessage());
		}
		shop.data_url = jobTimes(7);
		assertEquals(109, shop.f(p).fx(), 0);
	}
}
