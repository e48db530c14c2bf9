package drm.genetics;

/**
 * Weight starts at negative infinity, so unweighted individuals sort after weighted ones.
 */
public abstract class AbstractIndividual implements Individual {
  protected Gene[] genome;
  protected double weight;

  public AbstractIndividual() {
    this.genome = new Gene[0];
    this.weight = Double.NEGATIVE_INFINITY;
  }

  public Gene[] accessGenome() {
    return genome;
  }

  /**
   * Shares the array without copying; getGenome and setGenome copy it.
   */
  public void accessGenome(Gene[] genome) {
    this.genome = genome;
  }

  public Gene[] getGenome() {
    Gene[] temp = new Gene[genome.length];
    System.arraycopy(genome, 0, temp, 0, genome.length);
    return temp;
  }

  public void setGenome(Gene[] gens) {
    genome = new Gene[gens.length];
    System.arraycopy(gens, 0, genome, 0, gens.length);
  }

  /**
   * Higher weight sorts first, so the best is first in a TreeSet. Unequal objects never return 0,
   * so equal weights still stay as separate set entries; among them the lower identity hash sorts
   * first, so both directions of a comparison agree.
   */
  public int compareTo(Object obj) {
    double wSelf = getWeight();
    double wObj = ((Individual)obj).getWeight();
    int ret = 1;
    if (wSelf > wObj)
      ret = -1;
    if (wSelf == wObj && System.identityHashCode(this) < System.identityHashCode(obj))
      ret = -1;
    if (obj.equals(this))
      ret = 0;
    return ret;
  }

  public double getWeight() {
    return weight;
  }
  
  public void setWeight(double w) {
    weight = w;
  }

  /**
   * Copies the genome array and weight; the genes themselves are shared.
   */
  public Individual copy() {
    AbstractIndividual newIndividual = null;
    try {
      newIndividual = (AbstractIndividual)getClass().newInstance();
      newIndividual.accessGenome(getGenome());
      newIndividual.weight = weight;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return newIndividual;
  }
}
