package lt.allerex.gmj.tasks;

import drm.genetics.Individual;
import drm.genetics.simple.SimpleRunner;

import lt.allerex.HostNameRetriever;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;
import lt.allerex.gmj.propertySheet.UrlProperty;

/**
 * Scores a point as the settings of a genetic search for the knapsack mixing weights (population,
 * mutation and crossover probabilities, elite share), and returns minus the best packed price the
 * search found.
 */
public class KnapSackGen implements Task
{
  private KnapGen2Domain domain = new KnapGen2Domain();

  public String data_url;
  /**
   * The weight limit of the sample data file.
   */
  public double total_weight = 30;
  public int Iterations = 10;

  public KnapSackGen()
  {
	data_url = new String(HostNameRetriever.getCodeBase() + "knapsack.txt");
  }

  public void customize(PropertyManager pm)
  {
	pm.add(new UrlProperty("URL of data file", new KnapGenDataUrlProvider(this)));
	pm.add(new DoubleProperty("Weight limit", new KnapGenWeightProvider(this)));
	pm.add(new IntProperty("Generations", new KnapIterationsProvider(this), 1, 1000));
  }

  public Domain domain()
  {
	return domain;
  }

  public IResult f(Point p)
  {
	// Simple mutation of one gene, uniform crossover.
	KnapGen2GenTask task = new KnapGen2GenTask(data_url, total_weight, 1, 0.1, 0, 0, 2, 0);

	task.indCount = (int) p.x[0];

	SimpleRunner runner = new SimpleRunner();
	runner.setMutationProbability(p.x[1]);
	runner.setCrossoverProbability(p.x[2]);
	runner.setBestPassPercentage(p.x[3]);
	runner.init(task);

	// The new individuals are not weighed yet; they are weighed and sorted in again.
	Object[] inds = runner.accessIndivids().toArray();
	runner.accessIndivids().clear();
	for (int i = 0; i < inds.length; i++)
	{
	  ((Individual) inds[i]).updateWeight();
	  runner.addIndividual((Individual) inds[i]);
	}

	double best = ((Individual) runner.accessIndivids().iterator().next()).getWeight();

	for (int i = 0; i < Iterations; i++)
	{
	  runner.step();
	  best = Math.max(best, ((Individual) runner.accessIndivids().iterator().next()).getWeight());
	}

	return new SimpleResult(-best);
  }
}
