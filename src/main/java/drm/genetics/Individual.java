package drm.genetics;

/**
 * Unites all types of possible individuals
 */
public interface Individual extends Comparable
{
  /**
   * Accessors share the genome array; get and set work on copies.
   */
  Gene[] accessGenome();
  
  void accessGenome(Gene[] gens);
  
  Gene[] getGenome();
  
  void setGenome(Gene[] gens);

  double getWeight();

  double updateWeight();
  
  Individual copy();
}
