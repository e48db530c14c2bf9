/*
 * Sets up a genetic algorithm task for a given Task. The constructor turns integer codes into
 * mutation and crossover operators. createIndividuals then builds the population, with each
 * individual initialised from the task.
 */
package lt.allerex.gmj.methods;

import drm.genetics.AbstractTask;
import drm.genetics.Crossover;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.advanced.BestSelCrossover;
import drm.genetics.advanced.BestSelMutation;
import drm.genetics.simple.SimpleCrossover;
import drm.genetics.simple.SimpleMutation;
import drm.genetics.simple.SingleGeneMutation;

import lt.allerex.gmj.Task;

public class MethodGATask extends AbstractTask
{
    protected Task task;
    protected int indCount;

    public MethodGATask(Task task, int indCount, int mutationType,
			double mutationRate, int mutationParam, 
			int crossoverType, int crossoverDirection,
			int crossoverParam)
    {
	this.task = task;
	this.indCount = indCount;
	// minWeight starts at positive infinity, so any finite weight compares lower than it.
	minWeight = Double.POSITIVE_INFINITY;	

	// Code 0 is single-gene mutation, 1 is simple mutation at mutationRate, and 2 is BestSel
	// mutation using both mutationRate and mutationParam.
	switch(mutationType)
	    {
	    case 0: mutation = new SingleGeneMutation(); break;
	    case 1: mutation = new SimpleMutation(mutationRate); break;
	    case 2: mutation = new BestSelMutation(mutationRate, mutationParam); break;
	    }

	switch(crossoverType)
	    {
	    case 0: crossover = new SimpleCrossover(); break;
	    // This operator is built as single-point, but the crossoverDirection switch below can
	    // still change its type.
	    case 1: crossover = new BestSelCrossover(Crossover.TYPE_SINGLE_POINT, crossoverParam); break;
	    }

	// This runs after the operator is created, so it sets the final crossover type. Direction 2
	// selects random crossover points.
	switch(crossoverDirection)
	    {
	    case 0: crossover.setType(Crossover.TYPE_SINGLE_POINT); break;
	    case 1: crossover.setType(Crossover.TYPE_TWO_POINTS); break;
	    case 2: crossover.setType(Crossover.TYPE_RANDOM); break;
	    }
    }

    public Individual[] createIndividuals() 
    {
        Gene[] tmpg = new Gene[task.domain().defaultPoint.x.length];
	
	Individual[] res = new Individual[indCount];
	
	// Each individual gets its own init call on the task, so the population holds indCount
	// separately started members.
	for(int i=0; i<indCount; i++)
	    {
		MethodGAIndividual g = new MethodGAIndividual();
		g.init(task);
		res[i] = g;
	    }
	
	return res;
    }
}
