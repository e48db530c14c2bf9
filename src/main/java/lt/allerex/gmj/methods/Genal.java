/*
 * Runs a genetic search for a task's minimum. Each iteration steps the runner one generation,
 * evaluates the task again at the runner's first individual, logs that result and keeps the
 * lowest. The settings below are handed to a new MethodGATask when a run starts, so a change takes
 * effect only in the next run.
 */
package lt.allerex.gmj.methods;

import drm.genetics.simple.SymetricCMRunner;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.ChoiceProperty;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Genetic algorithm: a SymetricCMRunner on a MethodGATask, one generation an iteration.
 */
public class Genal extends MethodBase {

    // The strings given to FieldProvider must match these public field names.
    public int population = 20;
    public int mutation = 1;
    public double mutationRate = 0.1;
    public int mutationTries = 2;
    public int crossover = 0;
    public int crossoverDirection = 0;
    public int crossoverTries = 2;

    public Genal()
    {
        super();

	// The generation count is 100 unless the Generations property changes it.
	iterations = 100;
    }

    public void customize(PropertyManager pm)
    {
	// super.customize is not called, so these eight properties are the only ones this method adds.
	pm.add(new IntProperty("Generations", new MethodIterationsProvider(this), 1, 1500));
	pm.add(new IntProperty("Population", new FieldProvider(this, "population"), 2, 1500));
	pm.add(new ChoiceProperty("Mutation", new FieldProvider(this, "mutation"),
				  new String[] {"Single gene", "Simple", "Best of tries"}));
	pm.add(new DoubleProperty("Mutation Rate", new FieldProvider(this, "mutationRate"), 0, 1));
	pm.add(new IntProperty("Mutation Tries", new FieldProvider(this, "mutationTries"), 1, 100));
	pm.add(new ChoiceProperty("Crossover", new FieldProvider(this, "crossover"),
				  new String[] {"Simple", "Best of tries"}));
	pm.add(new ChoiceProperty("Crossover Points", new FieldProvider(this, "crossoverDirection"),
				  new String[] {"One", "Two", "Uniform"}));
	pm.add(new IntProperty("Crossover Tries", new FieldProvider(this, "crossoverTries"), 1, 100));
    }

    public Result run(ResultLogger logger, Task task)
    {
	SymetricCMRunner runner = new SymetricCMRunner();
	runner.init(new MethodGATask(task, population, mutation, mutationRate, mutationTries,
				     crossover, crossoverDirection, crossoverTries));

	Result min = null;

	for(int i=0; i<iterations; i++) {
	    runner.step();
	    // The runner keeps the highest weight, that is the lowest value, first.
	    Point p = ((MethodGAIndividual) runner.accessIndivids().iterator().next()).point();
	    // The point is evaluated anew instead of being read from the individual's weight.
	    Result r = new Result(i, p, task.f(p));
	    logger.log(r);

	    // Strict less-than keeps the earliest of equal values; with zero iterations min stays null
	    // and null is returned.
	    if (min == null || r.value.fx() < min.value.fx())
		min = r;
	}

	return min;
    }
}
