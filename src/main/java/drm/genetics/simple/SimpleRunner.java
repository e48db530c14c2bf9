/*
 * Builds each new generation from the current population. A leading share is copied over
 * unchanged, then the remaining slots are filled with randomly picked individuals that may be
 * crossed and mutated in place through the task's operators. The new list then replaces the old
 * contents and the step count grows by one. Any exception during a step is rethrown wrapped in a
 * RuntimeException.
 */
package drm.genetics.simple;

import drm.genetics.AbstractRunner;
import drm.genetics.Individual;

import java.util.Iterator;
import java.util.Vector;

public class SimpleRunner extends AbstractRunner {
	/**
	 * Chance, drawn separately for each member of a pair, that it is mutated.
	 */
	protected double mutationProbability = 0.1;
	/**
	 * Chance per pair that the two are crossed.
	 */
	protected double crossoverProbability = 0.5;
	/**
	 * Share of the population copied straight through as elites.
	 */
	protected double bestPassPercentage = 0.1;
	public boolean DEBUG_BREEDER = false;
	public void setMutationProbability(double p){this.mutationProbability = p;}
	public void setCrossoverProbability(double p){this.crossoverProbability = p;}
	public double getCrossoverProbability(){return this.crossoverProbability;}
	public double getMutationProbability(){return this.mutationProbability;}
	public void setBestPassPercentage(double p){this.bestPassPercentage = p;}
	public double getBestPassPercentage(){return this.bestPassPercentage;}
	
	public void step() {
		try {
			if (DEBUG_BREEDER) System.out.print("breed: ");
			int isize = this.individuals.size();
			Vector ipoblacion = new Vector(isize);
			
			//Primero, agrega directamente a los mejores:
			int allowed = (int)Math.ceil(this.bestPassPercentage*isize);
			// Elites are the first allowed individuals in iteration order, copied so that later
			// crossover and mutation cannot touch them; 0.1 of 25 gives ceil(2.5) = 3.
			Iterator iti = this.individuals.iterator();
			while (iti.hasNext() && (ipoblacion.size()<allowed)) {
				ipoblacion.add(((Individual)iti.next()).copy());
				if (DEBUG_BREEDER) System.out.print("E");
			}
			
			
			// Fills the rest with random pairs. Each pair may cross, and each member may then
			// mutate with its own independent draw. With no elites and an odd population the last
			// individual has no partner and passes on as it is.
			while (ipoblacion.size()<isize) {
				// With a single individual no pair can be formed, so the pick is added without
				// crossing or mutation.
				if (this.individuals.size()>1) {
					Individual ind1 = this.getRandomIndividual();
					Individual ind2 = this.getRandomIndividual();
					if (DEBUG_BREEDER) System.out.print("[");
					if (random.nextDouble()<crossoverProbability) {
						// Crossover and mutation change the picked individuals themselves, not
						// copies, and those same objects go into the new generation.
						task.getCrossover().crossSame(ind1, ind2);
						if (DEBUG_BREEDER) System.out.print("C");
					}
					if (random.nextDouble()<mutationProbability) {
						task.getMutation().mutateSame(ind1);
						if (DEBUG_BREEDER) System.out.print("M");
					}
					if (random.nextDouble()<mutationProbability) {
						task.getMutation().mutateSame(ind2);
						if (DEBUG_BREEDER) System.out.print("M");
					}
					ipoblacion.add(ind1);
					// When only one slot is left the second partner is dropped, so the new
					// generation never exceeds the old size.
					if (ipoblacion.size()<isize)
						ipoblacion.add(ind2);
					if (DEBUG_BREEDER) System.out.print("]");
				} else {
					ipoblacion.add(this.getRandomIndividual());
				}
			}

			if (DEBUG_BREEDER) System.out.println();
			// The old list is cleared only after the new one is complete, because the random picks
			// above draw from it.
			this.individuals.clear();
			this.individuals.addAll(ipoblacion);
			this.stepCount++;
			
		} catch (Exception e) {throw new RuntimeException(e);}
	}
	
}
