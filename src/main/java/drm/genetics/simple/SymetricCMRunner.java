/*
 * Produces a new generation like the simple runner, but each remaining slot takes either a
 * crossover of two random individuals or a mutation of one, never both. The setters keep the two
 * probabilities summing to one.
 */
package drm.genetics.simple;

import drm.genetics.AbstractRunner;
import drm.genetics.Individual;

import java.util.Iterator;
import java.util.Vector;

public class SymetricCMRunner extends AbstractRunner {
	protected double mutationProbability = 0.1;
	protected double crossoverProbability = 0.9;
	protected double bestPassPercentage = 0.1;
	
	
	/**
	 * Setting either probability sets the other to its complement; mutation 0.2 gives crossover
	 * 0.8.
	 */
	public void setMutationProbability(double p){
		this.mutationProbability = p;
		this.crossoverProbability = 1.0-p;
	}
	public void setCrossoverProbability(double p){
		this.setMutationProbability(1.0-p);
	}
	public double getCrossoverProbability(){return this.crossoverProbability;}
	public double getMutationProbability(){return this.mutationProbability;}
	public void setBestPassPercentage(double p){this.bestPassPercentage = p;}
	public double getBestPassPercentage(){return this.bestPassPercentage;}
	public void step() {
		try {
			int isize = this.individuals.size();
			Vector ipoblacion = new Vector(isize);
			
			//Primero, agrega directamente a los mejores:
			int allowed = (int)Math.ceil(this.bestPassPercentage*isize);
			Iterator iti = this.individuals.iterator();
			while (iti.hasNext() && (ipoblacion.size()<allowed)) {
				Individual nuevo = (Individual)iti.next();
				// Elites are rebuilt by reflection, so each individual class needs an accessible
				// no-argument constructor, and only the genome is carried over to the new
				// instance.
				Individual nuevoc = (Individual)nuevo.getClass().newInstance();
				nuevoc.accessGenome(nuevo.getGenome());
				ipoblacion.add(nuevoc);
			}
			
			while (ipoblacion.size()<isize) {
				// Mutation is drawn first with the mutation probability, otherwise the slot gets a
				// crossover; a single-individual population always mutates.
				if (this.individuals.size()>1 && !(random.nextDouble()<mutationProbability)) {
					Individual ind1 = this.getRandomIndividual();
					Individual ind2 = this.getRandomIndividual();
					task.getCrossover().crossSame(ind1, ind2);
					ipoblacion.add(ind1);
					// The second child is dropped when only one slot remains.
					if (ipoblacion.size()<isize)
						ipoblacion.add(ind2);
				} else {
					Individual ind = this.getRandomIndividual();
					task.getMutation().mutateSame(ind);
					ipoblacion.add(ind);
				}
			}

			this.individuals.clear();
			this.individuals.addAll(ipoblacion);
			this.stepCount++;
			
		} catch (Exception e) {throw new RuntimeException(e);}
	}
	
}
