package lt.allerex.gmj.tasks;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import lt.allerex.gmj.Point;

import org.junit.Test;

public class FlowShopTest
{
	@Test
	public void lastJobOfTheFileRunsOnce() throws IOException
	{
		// Six jobs take 10 on machine 1, 1 on machines 2-39 and 5 on machine 40; the seventh line's
		// job takes 10, then 1 on every machine. The greedy weight alone takes the lines in order,
		// so that job comes last and ends at 70 + 39.
		File data = File.createTempFile("jobtimes", ".txt");
		data.deleteOnExit();
		FileWriter w = new FileWriter(data);
		for (int j = 0; j < 7; j++)
		{
			w.write("10");
			for (int m = 1; m < 40; m++)
				w.write(m < 39 || j == 6 ? " 1" : " 5");
			w.write("\n");
		}
		w.close();
		FlowShop shop = new FlowShop();
		shop.data_url = data.toURI().toString();
		Point p = new Point(shop.domain());
		p.x = new double[] {0, 0, 1};
		assertEquals(109, shop.f(p).fx(), 0);
	}
}
