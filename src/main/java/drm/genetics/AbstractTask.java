/*
 * Base task holding the mutation and crossover for subclasses to set, with a required weight, 1.0
 * by default, that runners compare the best individual's weight against.
 */
package drm.genetics;

/**
 * Implements part of Task interface
 */
public abstract class AbstractTask implements Task {
  protected Mutation mutation;
  protected Crossover crossover;
  protected double minWeight;
  
  public AbstractTask() {
    mutation = null;
    crossover = null;
    minWeight = 1.0;
  }
  
  public Mutation getMutation() {
    return mutation;
  }
    
  public Crossover getCrossover() {
    return crossover;
  }
  
  public void setRequeredWeight(double rw) {
    minWeight = rw;
  }

  public double getRequeredWeight() {
    return minWeight;
  }
}
