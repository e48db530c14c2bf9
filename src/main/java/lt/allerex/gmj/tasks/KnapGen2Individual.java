/*
 * Scores a knapsack individual by building one random packing from its three genes. updateWeight
 * normalizes the gene values to sum to 1 and passes them to calculation, whose returned cost
 * becomes the individual's weight. Because the Random is unseeded, repeated calls on the same
 * genome can give different scores.
 */
package lt.allerex.gmj.tasks;

import drm.genetics.AbstractIndividual;
import drm.genetics.Individual;
import drm.genetics.simple.DoubleGene;

import java.util.Random;

public class KnapGen2Individual extends AbstractIndividual
{

  protected Random
     random = new Random();

  protected float object_cost [], object_weight [];

  protected double
      object_ratio [];
  protected int
      number_of_objects;
  protected  double
      total_weight;

  public KnapGen2Individual(float [] cost, float [] weight, double [] ratio, int num,
	                       double total)
  {
	object_cost = cost;
	object_weight = weight;
	object_ratio = ratio;
	number_of_objects = num;
	total_weight = total;
  }

  /**
   * Repeatedly picks one unchosen object by roulette draw, where each object's share mixes a
   * uniform term, a ratio-proportional term and a bonus for the best-ratio object. With parameters
   * (0.2, 0.5, 0.3) and unchosen ratios 1 and 3, the shares are 0.225 and 0.775. It stops and
   * returns the cost so far when the picked object would exceed capacity.
   */
  private double calculation(double [] parameters )
  {
	double draw;
	double temp_weight = 0;
	double temp_cost = 0;
	double best_ratio = -1;
	double sum = 0;
	double ratio_sum;

	int best_index = 0;

	int [] is_chosen = new int [number_of_objects];

	for (int size = number_of_objects; size > 0; size--)
	{
		// best ratio among the objects not chosen yet
		best_ratio = -1;
		for (int j = 0; j < number_of_objects; j++)
		{
		   if (is_chosen[j] == 0 && best_ratio < object_ratio[j])
		   {
			 best_ratio = object_ratio[j];
			 best_index = j;
		   }
		}

		ratio_sum = 0;

		for (int j = 0; j < number_of_objects; j++)
		{
		  if (is_chosen[j] == 0)
		  {
			ratio_sum += object_ratio[j];
		  }
		}

		ratio_sum = 1 / ratio_sum;

		draw = random.nextDouble();
		sum = 0;

		for (int i = 0; i < number_of_objects; i++)
		{
		  if (is_chosen[i] == 0)
		  {
			sum += 1.0 / size * parameters[0] + ratio_sum * parameters[1] * object_ratio[i] +
				   parameters[2] * (i == best_index? 1 : 0);
		  }

		  // Chosen objects add nothing to sum, so the draw can land only on an unchosen one.
		  if (sum > draw)
		  {
			temp_weight += object_weight[i];

			if (temp_weight > total_weight)
			{
			  return temp_cost;
			}

			temp_cost += object_cost[i];
			is_chosen[i] = 1;

			break;
		  }
		}
	}

	return temp_cost;
  }

  public double updateWeight()
  {
	double [] temp_params = new double[3];
	double param_sum = 0;

	for (int i = 0; i < 3; i++)
	{
	  temp_params[i] = ((DoubleGene) genome[i]).get();
	  param_sum += temp_params[i];
	}

	// An all-zero genome leaves every parameter at zero, so no share ever exceeds the draw and the
	// cost is 0.
	if( param_sum != 0 )
	{
	  for (int i = 0; i < 3; i++)
	  {
		temp_params[i] /= param_sum;
	  }
	 }

	weight = calculation(temp_params);

	return weight;
  }

  public Individual copy()
  {
	// The copy shares the object data arrays rather than duplicating them.
	KnapGen2Individual new_ind = new KnapGen2Individual(object_cost, object_weight, object_ratio,
														 number_of_objects, total_weight);
	new_ind.weight = weight;
	new_ind.accessGenome(getGenome());

	return new_ind;
  }
}
