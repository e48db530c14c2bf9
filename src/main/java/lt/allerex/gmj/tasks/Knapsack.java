package lt.allerex.gmj.tasks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import lt.allerex.HostNameRetriever;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.PropertyManager;
import lt.allerex.gmj.propertySheet.UrlProperty;

/**
 * Scores a point as three mixing weights for picking the next item, and returns minus the price
 * of one randomized packing built with them.
 */
public class Knapsack implements Task
{
	private KnapSackDomain domain = new KnapSackDomain();
	private Random rnd = new Random(System.currentTimeMillis());
	private String data_url;
	/**
	 * One item a unit of the data file, null until the file is read.
	 */
	private Item[] items;
	/**
	 * The weight limit, read from the data file's header line.
	 */
	private double total_weight;
	
	public Knapsack()
	{
		data_url = new String(HostNameRetriever.getCodeBase() + "knapsack.txt");
	}
	
	public String DataUrl()
	{
		return data_url;
	}
	
	public void DataUrl(String url)
	{
		data_url = url;
		items = null;
	}
	
	@Override
	public void customize(PropertyManager m)
	{
		m.add(new UrlProperty("URL of data file", new KnapDataUrlProvider(this)));
	}
	
	@Override
	public Domain domain()
	{
		return domain;
	}
	
	@Override
	public IResult f(Point p)
	{
		if (items == null)
		{
			try
			{
				input();
			}
			catch (IOException e)
			{
				throw new RuntimeException("Cannot read knapsack data from " + data_url, e);
			}
		}
		
		double s = p.x[0] + p.x[1] + p.x[2];
		boolean[] chosen = new boolean[items.length];
		double weight = 0, price = 0;
		
		for (int left = items.length; left > 0; left--)
		{
			int top = -1;
			double ratio_sum = 0;
			
			for (int i = 0; i < items.length; i++)
			{
				if (!chosen[i])
				{
					ratio_sum += items[i].ratio();
					if (top < 0 || items[top].ratio() < items[i].ratio())
						top = i;
				}
			}
			
			// Roulette over the items left, as in KnapGen2Individual.calculation; if rounding
			// leaves the wheel short of the draw, the best ratio is taken.
			double r = rnd.nextDouble(), sum = 0;
			int pick = top;
			
			for (int i = 0; i < items.length; i++)
			{
				if (!chosen[i])
				{
					sum += (p.x[0] / left + p.x[1] * items[i].ratio() / ratio_sum + p.x[2] * (i == top ? 1 : 0)) / s;
					if (sum > r)
					{
						pick = i;
						break;
					}
				}
			}
			
			// Stops at the first pick that does not fit.
			if (weight + items[pick].weight() > total_weight)
				break;
			
			weight += items[pick].weight();
			price += items[pick].price();
			chosen[pick] = true;
		}
		
		return new SimpleResult(-price);
	}
	
	/**
	 * Reads the header line "kinds weight_limit", then "weight price count [name]" a line.
	 */
	private void input() throws IOException
	{
		URL url = new URL(data_url);
		BufferedReader rd = new BufferedReader(new InputStreamReader(url.openStream()));
		
		StringTokenizer st = new StringTokenizer(rd.readLine());
		st.nextToken();
		total_weight = Double.valueOf(st.nextToken()).doubleValue();
		
		Vector list = new Vector();
		String line;
		
		while ((line = rd.readLine()) != null)
		{
			st = new StringTokenizer(line);
			float w = Float.valueOf(st.nextToken()).floatValue();
			float c = Float.valueOf(st.nextToken()).floatValue();
			int count = Integer.valueOf(st.nextToken()).intValue();
			String name = st.hasMoreTokens() ? st.nextToken("").trim() : "";
			
			for (int i = 0; i < count; i++)
				list.add(new Item(w, c, 1, name));
		}
		rd.close();
		
		items = (Item[]) list.toArray(new Item[list.size()]);
	}
}
