package drm.genetics.simple;

import drm.genetics.AbstractMutation;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.Inversible;

public class SingleGeneMutation extends AbstractMutation {
	public void mutateSame(Individual i) {
		Gene[] gens = i.accessGenome();
		// Picks one index uniformly. The guard keeps it in range if the product ever reaches the
		// length.
		int loc = (int)(gens.length*random.nextDouble());
		if (loc>=gens.length) loc = 0;
		((Inversible)gens[loc]).inverse();
		i.updateWeight();
	}
}
