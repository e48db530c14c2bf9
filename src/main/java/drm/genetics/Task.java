package drm.genetics;

/**
 * Task description. According to this description individuals
 * are generated and crossed
 */
public interface Task {
  /**
   * Builds the starting population for Runner.init.
   */
  Individual[] createIndividuals();
  
  Mutation getMutation();
  
  Crossover getCrossover();
  
  double getRequeredWeight();
}
