package drm.genetics;

import java.util.Collection;

/**
 * Responcible for task solution proccess, using Task and
 * population.
 * Creates, crosses, mutates, removes individuals;
 * Chooses best
 */
public interface Runner {
  /**
   * Initialises runner with a task parameter.
   * Creates random population using task
   * @param task
   */
  void init(Task task);
  
  /**
   * Starts solving proccess; runs steps until the required weight
   * is reached or stop() is called.
   */
  void start();

  /**
   * Requests the solving proccess to stop.
   */
  void stop();
  
  /**
   * Makes one step.
   */
  void step();
  
  /**
   * Makes up to i steps, stopping once the required weight is reached. See step()
   */
  void step(int i);
  
  /**
   * WARNING: Modification of this collection can couse unspected results
   */
  Collection accessIndivids();
  
  /**
   * Index is selected from sorted individuals set. Accordingly 0 indexed
   * individual always have best weight.
   */
  Individual getIndividual(int i) throws IndexOutOfBoundsException;
  
  /**
   * Added individuals are ordered by compareTo.
   */
  void addIndividual(Individual ind);
  
  /**
   * This method chooses and returns some of populations individuals.
   * Some of best individuals will be returned more frequently.
   */
  Individual getRandomIndividual();
  
  /**
   * Returns seassons count
   */
  int getAge();
}
