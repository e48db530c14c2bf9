/*
 * Base crossover holding a random source and a type, single point unless set otherwise. cross
 * makes new instances of both parents' classes, gives them the parents' genomes from getGenome and
 * lets the subclass's crossSame change both in place, returning only the first child. Creation
 * failures are printed and give null.
 */
package drm.genetics;

import java.util.Random;

public abstract class AbstractCrossover implements Crossover {
  protected Random random;
  
  protected int type;
  
  public AbstractCrossover() {
    this.random = new Random();
    this.type = TYPE_SINGLE_POINT;
  }
    
  public AbstractCrossover(int type) {
    this();
    setType(type);
  }
  
  public void setType(int type) {
    this.type = type;
  }
  
  public int getType() {
    return type;
  }
  
  public Individual cross(Individual ind1, Individual ind2) {
    Individual newIndividual = null;
    Individual indToCross = null;
    try
    {
      newIndividual = (Individual)ind1.getClass().newInstance();
      indToCross = (Individual)ind2.getClass().newInstance();
      newIndividual.accessGenome(ind1.getGenome());
      indToCross.accessGenome(ind2.getGenome());
      crossSame(newIndividual, indToCross);
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    return newIndividual;
  }
}
