package drm.genetics;

/**
 * Type codes for setType; TYPE_RANDOM is negative so it stands apart from point counts.
 */
public interface Crossover {
  final int TYPE_RANDOM = -1;
  final int TYPE_SINGLE_POINT = 1;
  final int TYPE_TWO_POINTS = 2;
  
  void setType(int type);
  int getType();
  
  /**
   * Crosses copies of the given individuals; the originals stay unchanged.
   * 
   * @param ind1
   * @param ind2
   * @return crossed copy of the first individual
   */
  Individual cross(Individual ind1, Individual ind2);
  
  /**
   * Crosses the given individuals in place
   */
  void crossSame(Individual ind1, Individual ind2);
}
