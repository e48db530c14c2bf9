package drm.genetics.advanced;

import drm.genetics.Individual;
import drm.genetics.simple.SimpleCrossover;

/**
 * Repeats the parent crossover `tries` times and keeps a copy of the highest-ranking individual
 * seen so far. That copy is put back in place of the child that ranks lower.
 */
public class BestSelCrossover extends SimpleCrossover {
	protected int tries = 2;
	public void setTries(int t){this.tries = t;}
	public int getTries(){return this.tries;}
	public BestSelCrossover(){super();}
	public BestSelCrossover(int crossingType){
		super(crossingType);
	}
	public BestSelCrossover(int crossingType, int tries){
		super(crossingType);
		this.setTries(tries);
	}
	
	public void crossSame(Individual i1, Individual i2) {
		Individual i1tmp = i1;
		Individual i2tmp = i2;
		Individual best = null;
		
		// A compareTo result below zero counts as ranking higher (the higher weight sorts first).
		// On a tie, the starting best is a copy of either parent.
		if (i1tmp.compareTo(i2tmp) < 0) best = i1tmp.copy(); else best = i2tmp.copy();
		
		for (int i=0; i<tries; i++) {
			super.crossSame(i1tmp, i2tmp);
			
			if (i1tmp.compareTo(i2tmp) < 0) {
				if (best.compareTo(i2tmp) < 0) i2tmp = best.copy();
				if (i1tmp.compareTo(best) < 0) best = i1tmp.copy();
			} else {
				if (best.compareTo(i1tmp) < 0) i1tmp = best.copy();
				if (i2tmp.compareTo(best) < 0) best = i2tmp.copy();				
			}
		}
		
		
		//update weights
		i1.accessGenome(i1tmp.getGenome());
		i1.updateWeight();
		i2.accessGenome(i2tmp.getGenome());
		i2.updateWeight();
	}
}
