/*
 * Evaluates a three-weight point by building one randomized flow-shop schedule for 7 jobs on 40
 * machines and returning its makespan. f turns the point into proportions and loads the job times
 * from data_url on the first call that reads them successfully. makespan then picks one unfinished
 * job per pass by roulette over a blend of uniform, heuristic-weighted and greedy chances, and
 * do_selection updates per-machine finish times. The Job objects are shared state: makespan clears
 * their used flags at the start, and input replaces them.
 */
package lt.allerex.gmj.tasks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;
import java.util.StringTokenizer;

import lt.allerex.HostNameRetriever;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.PropertyManager;
import lt.allerex.gmj.propertySheet.UrlProperty;

public class FlowShop implements Task
{
	private FlowShopDomain domain;

	/**
	 * Seeded from the clock, so repeated evaluations of the same point draw different schedules
	 * and can return different makespans.
	 */
	private Random rnd;
	private final int DIM = 3;
	private final int NUMBER_OF_MACHINES = 40;
	private final int NUMBER_OF_JOBS = 7;
	private Job[] job;
	private boolean initialized;
	public String data_url;
	
	public FlowShop()
	{
		domain = new FlowShopDomain();
		rnd = new Random(System.currentTimeMillis());
		
		job = new Job[NUMBER_OF_JOBS];
		
		initialized = false;

		for(int j = 0; j < NUMBER_OF_JOBS; j++)
		{
			job[j] = new Job();
		}
		
		// The default data location is jobtimes.txt beside the code base; customize lets the user
		// replace it.
		data_url=new String(HostNameRetriever.getCodeBase() + "jobtimes.txt");
	}

	/**
	 * Scores each unfinished job as +1 or -1 (first step shorter than last, or not) divided by its
	 * smallest sum of adjacent step times, then rescales those scores to 0..1; for example 0.1,
	 * 0.3 and 0.5 become 0, 0.5 and 1.
	 */
	private void calc_heuristics(final double[] heuristic) 
	{		
		for (int j = 0; j < NUMBER_OF_JOBS; j++)
		{
			if(!job[j].IsFinished())
			{
				double sgn = job[j].getStep(0).getTime()  < job[j].getStep(NUMBER_OF_MACHINES-1).getTime() ? 1 : -1;
				
				double length = Double.POSITIVE_INFINITY;
					
				for(int p=0; p<NUMBER_OF_MACHINES-1; p++)
					if(length> job[j].getStep(p).getTime() + job[j].getStep(p+1).getTime())
						length = job[j].getStep(p).getTime() + job[j].getStep(p+1).getTime();
				
				heuristic[j] = sgn/length;
			}
		}				

		double minh = Double.POSITIVE_INFINITY;
		double maxh = Double.NEGATIVE_INFINITY;
			
		for (int j = 0; j < NUMBER_OF_JOBS; j++)
		{
			if(!job[j].IsFinished())
			{
				minh = Math.min(minh, heuristic[j]);
				maxh = Math.max(maxh, heuristic[j]);
			}
		}
		
		// Equal scores, including a single remaining job, would divide by zero, so every entry
		// becomes 1.
		if (minh == maxh)
		{
			for (int j = 0; j < NUMBER_OF_JOBS; j++)
			{
				heuristic[j] = 1;
			}	
		}		
		else		
		{
			for (int j = 0; j < NUMBER_OF_JOBS; j++)
			{
				if(!job[j].IsFinished())
				{
					heuristic[j] = (heuristic[j] - minh)/(maxh - minh);
				}
			}
		}
	}
	
	@Override
	public void customize(PropertyManager m)
	{
		// The file is read only while initialized is false, so a new URL is used only if no
		// earlier read has succeeded.
		m.add(new UrlProperty("URL of data file", new FlowShopDataUrlProvider(this)));
	}

	/**
	 * On each machine in turn, the job starts once both that machine and the job's previous step
	 * are free; jb[idx] ends as the job's completion time.
	 */
	private void do_selection(int idx, double[] msc, double[] jb) 
	{
		jb[idx] = 0;		
		
		for (int i = 0; i < NUMBER_OF_MACHINES; i++)
		{
			msc[i] = Math.max(jb[idx], msc[i])+ job[idx].getStep(i).getTime();
			jb[idx] = Math.max(msc[i], jb[idx]);
		}		
		
		job[idx].Use();
	}
	
	@Override
	public Domain domain()
	{
		return domain;
	}

	@Override
	public IResult f(Point p)
	{
		double[] prop = new double[DIM];
		
	 	double res = Double.MAX_VALUE;
		
		// The proportions add to 1; the default point 0.5, 0.5, 0.5 gives a third to each rule.
		double s = p.x[0]+p.x[1]+p.x[2];
		
		prop[0] = p.x[0]/s; 
		prop[1] = p.x[1]/s;
		prop[2] = p.x[2]/s;
		// Data is read once it is read whole. A failed read fails this evaluation, and the next one
		// reads the file again.
		if(initialized == false) {
			try
			{
				input();
			}
			catch(Exception e)
			{
				throw new RuntimeException("Bad data in " + data_url, e);
			}
			initialized=true;
		}
		res = makespan(prop);		

		return new SimpleResult(res);
	}

	private double makespan(double[] prop)
	{
		double[] msc = new double[NUMBER_OF_MACHINES];
		double[] jb = new double[NUMBER_OF_JOBS];
		
		for(int i=0; i< NUMBER_OF_JOBS; i++)
		{
			job[i].Init();
			jb[i]=0;
		}
		for(int i=0; i< NUMBER_OF_MACHINES; i++)
			msc[i]=0;
		
		boolean flag = true;
		int j=0;
		double[] heuristic = new double[NUMBER_OF_JOBS]; 
		
		while(flag)
		{
			int counter = 0;
			int last_left =0;
			int left = 0;
			double kh = 0.0, psum = 0.0, maxh = Double.NEGATIVE_INFINITY;
			int maxp = 0;
			
			calc_heuristics(heuristic);
			
			for (j = 0; j < NUMBER_OF_JOBS; j++)
			{
				if(!job[j].IsFinished())
				{
					left++;
					kh += heuristic[j];
					if(maxh < heuristic[j])
					{
						maxh = heuristic[j];
						maxp = j;
					}
				}
			}

			// kh scales the heuristics so that they add to 1 across unfinished jobs.
			kh = 1/kh; 
	
			double UPL = rnd.nextDouble();
			double LOWL = 0.0;
			
			for (j = 0; j < NUMBER_OF_JOBS; j++)
			{
				if(job[j].IsFinished())
				{
					counter++;
				} 
				else 
				{
					last_left = j;
					// Each unfinished job's share mixes a uniform part, a heuristic-proportional
					// part and, for the top-scoring job only, the greedy part, so the shares add
					// to 1. With 4 jobs left, thirds for each rule and a heuristic total of 2, the
					// best job (score 1) gets 1/12 + 1/6 + 1/3.
					psum=1.0/left * prop[0] + kh * prop[1] * heuristic[j] + prop[2] * ( j == maxp ? 1:0);
					LOWL += psum;
					if(LOWL > UPL)
					{
						do_selection(j, msc, jb);
						// Ends the scan so that only one job is scheduled per pass.
						j = NUMBER_OF_JOBS;
					}
				}
			}	
			
			if(counter == NUMBER_OF_JOBS)
			{
				flag = false;
			}	

			// When one job remains, it is scheduled directly, so rounding in the roulette sum
			// cannot leave it unpicked; counter holds the jobs finished before this pass.
			if(counter == NUMBER_OF_JOBS - 1 && !job[last_left].IsFinished())
			{
				do_selection(last_left, msc, jb);
				flag = false;
			}
		}			

		// The makespan is the latest completion time over all jobs.
		double latest = 0.0;
		
		for(j = 0; j < NUMBER_OF_JOBS; j++)
		{
			latest = Math.max(latest, jb[j]);
		}
		
		return latest;
	}

	private void input()  throws java.io.IOException
	{
		String line = new String();
		BufferedReader rd;

		// Expects one line per job with one whitespace-separated time per machine. Too few lines
		// or tokens throws, and f reports it. Each read fills the jobs afresh.
		URL url = new URL(data_url);		
		rd = new BufferedReader(new InputStreamReader(url.openStream()));

		try {
			for(int i=0; i<NUMBER_OF_JOBS; i++) {
				line = rd.readLine();
				StringTokenizer st=new StringTokenizer(line);
				job[i] = new Job();
				for(int j=0; j<NUMBER_OF_MACHINES; j++) {
					job[i].Add(Double.valueOf(st.nextToken()).doubleValue());
				}
			}
		} finally {
			rd.close();
		}
	}
}
