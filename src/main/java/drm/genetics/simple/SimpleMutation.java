/*
 * Inverts a fixed share of an individual's genes in place and recomputes its weight.
 */
package drm.genetics.simple;

import drm.genetics.AbstractMutation;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.Inversible;

public class SimpleMutation extends AbstractMutation{
	public boolean DEBUG_INVERSE = false;
	public SimpleMutation(){
		super();
	}
	public SimpleMutation(double percentage){
		super(percentage);
	}
	public void mutateSame(Individual ind) {
		Gene[] genVector = ind.accessGenome();
		// The gene count rounds up, so a nonzero share of a nonempty genome touches at least one
		// gene; 0.1 of 25 genes gives ceil(2.5) = 3.
		int acum = (int)Math.ceil(this.percentage*genVector.length);
		int[] index = randomNumbers(genVector.length,acum);
		
		if (DEBUG_INVERSE) {
			System.out.print("Mutation, inverting: ");
			int[] invList = new int[genVector.length];
			for (int i=0; i<index.length; i++){
				invList[index[i]] = 1;
			}
			for (int i=0; i<invList.length; i++) System.out.print(invList[i]);
			System.out.println();
		}
		// Each chosen gene must implement Inversible, or the cast fails with a ClassCastException.
		for (int i=0; i<index.length; i++){
			((Inversible)genVector[index[i]]).inverse();
		}
		
		ind.updateWeight();
	}	
}
