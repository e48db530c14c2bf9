/*
 * Sets up a genetic algorithm for a knapsack problem: the constructor stores the capacity, loads
 * object data from a URL, and picks the mutation operator, crossover operator and crossover mode
 * from integer codes. input reads the data in two passes, first counting objects to size the cost,
 * weight and ratio arrays, then filling them. createIndividuals builds individuals that share
 * these arrays, each with a three-value genome in [0,1] that KnapGen2Individual turns into a
 * packed cost.
 */
package lt.allerex.gmj.tasks;

import drm.genetics.AbstractTask;
import drm.genetics.Crossover;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.advanced.BestSelCrossover;
import drm.genetics.advanced.BestSelMutation;
import drm.genetics.simple.DoubleGene;
import drm.genetics.simple.SimpleCrossover;
import drm.genetics.simple.SimpleMutation;
import drm.genetics.simple.SingleGeneMutation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.StringTokenizer;

public class KnapGen2GenTask extends AbstractTask
{


   /**
    * Population size; createIndividuals raises any value below 2 to 2.
    */
   protected int
       indCount = 2;

   protected float object_cost [], object_weight [];
   protected double
       object_ratio [];
   protected int
      number_of_objects;
   /**
    * Knapsack capacity handed to every individual.
    */
   protected  double
      total_weight;

  public KnapGen2GenTask(String data_url, double weight, int mutType, double mutRate, int mutSize,
                        int crossType, int crossMode, int crossSize)
  {
	// Failures while reading data or setting operators end the construction with an exception,
	// so no half set up task is returned.
	try
	{
		total_weight = weight;
		// Must finish before createIndividuals runs, since it allocates the arrays the individuals
		// receive.
		input(data_url);

		minWeight = Double.POSITIVE_INFINITY;

		// Setting up mutation mechanism
		switch (mutType) 
		{
			case 0:
			mutation = new SingleGeneMutation();
			break;
			case 1:
			mutation = new SimpleMutation(mutRate);
			break;
			case 2:
			mutation = new BestSelMutation(mutRate, mutSize);
			break;
		}
		
		// Setting up crossover mechanism
		switch (crossType) 
		{
			case 0:
			crossover = new SimpleCrossover();
			break;
			case 1:
			crossover = new BestSelCrossover(crossSize);
			break;
		}
		
		// Setting up crossover mode
		switch (crossMode) 
		{		
			case 0:
			crossover.setType(Crossover.TYPE_SINGLE_POINT);
			break;
			case 1:
			crossover.setType(Crossover.TYPE_TWO_POINTS);
			break;
			case 2:
			crossover.setType(Crossover.TYPE_RANDOM);
			break;
		}
	} catch (Exception ex) 
	{
	  // Wrapping the checked exception lets the constructor fail without declaring it.
	  throw new RuntimeException("Failed on Genetics task initialization", ex);
	}
  }

  public Individual[] createIndividuals()
  {
	// The fixed seed makes every call draw the same sequence of starting gene values.
	Random rnd = new Random(12345);

	if (indCount < 2)
	{
	  indCount = 2; // default
	}

	// Three genes, one weight for each term of the selection rule in
	// KnapGen2Individual.calculation.
	int
			genomeSize = 3;

	Gene[] genes = new Gene[genomeSize];
	Individual[] individuals = new Individual[indCount];

	for (int i = 0; i < indCount; i++)
	{
	  for (int j = 0; j < genomeSize; j++)
	  {
		// The bounds 0.0 to 1.0 match the axis limits set in KnapSackDomain.
		genes[j] = new DoubleGene(rnd.nextDouble(), 0.0, 1.0);
	  }

	  KnapGen2Individual ind = new KnapGen2Individual(object_cost, object_weight, object_ratio, number_of_objects, total_weight);

	  ind.setGenome(genes);

	  individuals[i] = ind;
	}

	return individuals;
  }


  private void input(String source) throws MalformedURLException, IOException
  {
	String
		line;

	StringTokenizer
		toke;

	int
	   type_counter = 0;
	   
	number_of_objects = 0;
	URL url;
	url = new URL(source);

	System.out.println("Reading data from: " + url.getHost() + url.getFile());
	URLConnection conn = url.openConnection();
	System.out.println("Data type: " + conn.getContentType() + " with size: " + conn.getContentLength());

	InputStream is = conn.getInputStream();
	BufferedReader br = new BufferedReader(new InputStreamReader(is));

	// The count of types on this line is not used; the object total comes from the data lines
	// instead.
	line = br.readLine(); // number of types of objects

	while ((line = br.readLine()) != null)
	{
		toke = new StringTokenizer(line);
		// Each data line is weight, cost, count; this pass skips weight and cost and keeps only
		// the count.
		toke.nextToken();
		toke.nextToken();
		int count = Integer.valueOf(toke.nextToken());
		number_of_objects += count;
		type_counter++;
	}
	System.out.println("Object types: " + type_counter + " and total ammount: " + number_of_objects);
 	br.close();
	is.close();

	// The arrays are sized by the counting pass, and the URL is then opened again for the fill
	// pass, because the first stream was read to its end and closed.
	object_cost = new float [number_of_objects];
	object_weight = new float [number_of_objects];
	object_ratio = new double [number_of_objects];

	is = url.openConnection().getInputStream();
	br = new BufferedReader(new InputStreamReader(is));

	// skip the header line
	line = br.readLine();

	int
	   iter = 0, count;
	float c, w;

	while ((line = br.readLine()) != null)
	{
	   toke = new StringTokenizer(line);

	   w = Float.valueOf(toke.nextToken()).floatValue();
	   c = Float.valueOf(toke.nextToken()).floatValue();

	   count = Integer.valueOf(toke.nextToken());

	   // Each type expands into count identical objects; for example the line "4 10 3" adds three
	   // objects of weight 4, cost 10 and ratio 2.5.
	   for (int i=0; i<count; i++)
	   {
		 object_weight[iter] = w;
		 object_cost[iter] = c;
		 object_ratio[iter] = c/w;
		 iter++;
	   }
	}

	br.close();
	is.close();
	System.out.println("Data ready...");
  }
}
