package lt.allerex.gmj.methods;

import drm.genetics.AbstractIndividual;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.simple.DoubleGene;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;

/**
 * An individual of MethodGATask: one DoubleGene a dimension, within the domain's bounds. Its
 * weight is minus the task's value at its point, so the runner's best (highest weight) is the
 * lowest value.
 */
public class MethodGAIndividual extends AbstractIndividual
{
    /**
     * The task of the run, set by init. Runners rebuild individuals through the no-argument
     * constructor and accessGenome, so all individuals share it: two runs of the method at the
     * same time would share the task of the later one.
     */
    protected static Task task;

    public void init(Task task)
    {
	MethodGAIndividual.task = task;
	Domain domain = task.domain();
	Point p = new RandomPoint(domain);

	genome = new Gene[p.x.length];
	for(int i=0; i<genome.length; i++)
	    genome[i] = new DoubleGene(p.x[i], domain.min[i], domain.max[i]);
	updateWeight();
    }

    public Point point()
    {
	Point p = new Point(task.domain());
	for(int i=0; i<genome.length; i++)
	    p.x[i] = ((DoubleGene) genome[i]).get();
	return p;
    }

    public double updateWeight()
    {
	weight = -task.f(point()).fx();
	return weight;
    }

    /**
     * Weighs the genome it is handed: the runner's elites get their genomes this way and nothing
     * else weighs them.
     */
    public void accessGenome(Gene[] genome)
    {
	super.accessGenome(genome);
	updateWeight();
    }

    /**
     * Copies the genes as well: mutations invert genes in place, which would otherwise change
     * the elites and copies sharing them.
     */
    public Gene[] getGenome()
    {
	Domain domain = task.domain();
	Gene[] temp = new Gene[genome.length];
	for(int i=0; i<genome.length; i++)
	    temp[i] = new DoubleGene(((DoubleGene) genome[i]).get(), domain.min[i], domain.max[i]);
	return temp;
    }

    public Individual copy()
    {
	MethodGAIndividual ind = new MethodGAIndividual();
	ind.genome = getGenome();
	ind.weight = weight;
	return ind;
    }
}
