/*
 * Swaps genes between two individuals in place by one of three schemes chosen by the crossing
 * type: a random choice per position, one cut point, or two cut points. Genes taken from the
 * second parent go into a genome array that is then set on the first, while the second's own array
 * is edited directly. Both weights are recomputed afterwards.
 */
package drm.genetics.simple;

import drm.genetics.AbstractCrossover;
import drm.genetics.Gene;
import drm.genetics.Individual;

public class SimpleCrossover extends AbstractCrossover {
	public boolean DEBUG_CROSS = false;
	public SimpleCrossover(){super();}
	public SimpleCrossover(int crossingType){
		super(crossingType);
	}
	public void crossSame(Individual i1, Individual i2){
		// Only positions present in both genomes take part; extra genes in the longer one stay as
		// they are.
		int size = Math.min(i1.accessGenome().length,i2.accessGenome().length);
		Gene[] genoma = i1.getGenome();
		Gene[] g1 = i1.accessGenome();
		Gene[] g2 = i2.accessGenome();
		int[] ccount = new int[size];
		switch (this.type){
			// Each position is swapped on a fair coin flip.
			case TYPE_RANDOM:
				for (int i=0; i<size; i++){
					if (random.nextBoolean()) {
						genoma[i] = g2[i];
						g2[i] = g1[i];
						if (DEBUG_CROSS) ccount[i] = 1;
					}
				}
				break;
			case TYPE_SINGLE_POINT:
				// The cut s lies in 0..size-1, so the tail from s to the end is swapped; for size
				// 6 and s 2 that is positions 2 to 5, and s 0 swaps everything. An empty genome
				// makes nextInt throw.
				int s =  random.nextInt(size);
				System.arraycopy(g2, s, genoma, s, size-s);
				System.arraycopy(g1, s, g2, s, size-s);
				if (DEBUG_CROSS) for (int i=s; i<size; i++) ccount[i] = 1;
				break;
			case TYPE_TWO_POINTS:
				int s1 =  random.nextInt(size);
				int s2 =  random.nextInt(size);
				int smin = Math.min(s1,s2);
				int smax = Math.max(s1,s2);
				// The range smin..smax is inclusive, so equal points still swap one gene; for
				// points 4 and 1, positions 1 to 4 are exchanged.
				System.arraycopy(g2, smin, genoma, smin, smax-smin+1);
				System.arraycopy(g1, smin, g2, smin, smax-smin+1);
				if (DEBUG_CROSS) for (int i=smin; i<smax; i++) ccount[i] = 1;
				break;
			default:
				break;
		}
		if (DEBUG_CROSS) {
			System.out.print("Crossover, crossing: ");
			for (int i=0; i<ccount.length; i++) System.out.print(ccount[i]);
			System.out.println();
		}
		i1.accessGenome(genoma);
		i1.updateWeight();
		i2.updateWeight();
	}
	
	
}
