/*
 * Repeats a mutation a set number of times on a working copy, undoing any attempt that ranks below
 * the best copy seen so far. It then writes the surviving genome back into the given individual
 * and recomputes its weight.
 */
package drm.genetics.advanced;

import drm.genetics.Individual;
import drm.genetics.simple.SimpleMutation;

public class BestSelMutation extends SimpleMutation {
	protected int tries = 2;
	public void setTries(int t){this.tries = t;}
	public int getTries(){return this.tries;}
	
	public BestSelMutation(){}
	public BestSelMutation(double percentage){
		super(percentage);
	}
	public BestSelMutation(double percentage, int tries){
		super(percentage);
		this.setTries(tries);
	}
	public void mutateSame(Individual i) {
		Individual itmp = i.copy();
		Individual best = i.copy();
		
		for (int t=0; t<this.tries; t++) {
			super.mutateSame(itmp);
			// A compareTo result below zero means the left side ranks higher, so a worse attempt
			// is replaced by the best and the next try starts from it.
			if (best.compareTo(itmp) < 0) {
				itmp = best.copy();
			} else {
				if (itmp.compareTo(best) < 0) best = itmp.copy();
			}
			
		}
		i.accessGenome(itmp.getGenome());
		i.updateWeight();
	}
}
