package drm.genetics;

/**
 * Percentage is the mutation rate; the default in AbstractMutation is 0.01.
 */
public interface Mutation {
  void setPercentage(double p);

  double getPercentage();

  /**
   * Returns a mutated copy of the given individual;
   * the given individual stays unchanged.
   * 
   * @param ind
   * @return mutated individual
   */
  Individual mutate(Individual ind);
  
  /**
   * Makes mutation of given individual
   */
  void mutateSame(Individual ind);
}
