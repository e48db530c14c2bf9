/*
 * Base runner keeping the population in a TreeSet ordered by compareTo, so its first element
 * counts as the best. init fills the set from the task. start and step(int) repeat the subclass's
 * step until the best weight reaches the required weight; start also ends when stop sets the
 * volatile flag from another thread. getIndividual and getRandomIndividual take the returned
 * individual out of the set.
 */
package drm.genetics;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;

/**
 * Implements part of Runner interface.
 * Uses sorted set where ordering is made by: first.compareTo(second)
 */
public abstract class AbstractRunner implements Runner {
  protected TreeSet individuals;
  protected Random random;
  protected int stepCount;
  protected Task task;
  protected volatile boolean interupted;
  
  public AbstractRunner() {
    individuals = new TreeSet();
    random = new Random();
    stepCount = 0;
    task = null;
    interupted = false;
  }
  
  public Individual getIndividual(int id)
   throws IndexOutOfBoundsException {
    Iterator i = individuals.iterator();
    Object retObj = null;
    int bId = -1;
    // Walks the sorted set up to position id; an id past the last element throws
    // IndexOutOfBoundsException.
    while(i.hasNext() && bId < id) {
      retObj = i.next(); ++bId;
    }
    if(bId == id) {
      i.remove();
      return (Individual)retObj;
    } else {
      retObj = null;
      throw new IndexOutOfBoundsException("index = "+String.valueOf(id));
    }
  }
  
  public void addIndividual(Individual ind) {
    individuals.add(ind);
  }
  
  protected double getRandomFunction() {
    // The product of two uniform values leans toward 0, so low indexes, the best individuals, come
    // up more often: the chance it is below 0.25 is about 0.60.
    return random.nextDouble()*random.nextDouble();
  }
    
  public Individual getRandomIndividual() {
    // The clamp keeps r within 0 to size-1; an empty set still gives 0, which then throws.
    int r = (int)(getRandomFunction()*individuals.size());
    return getIndividual(Math.max(0,
                                  Math.min(individuals.size()-1,r)));
  }
  
  public void init(Task task) {
    this.task = task;
    Individual inds[] = task.createIndividuals();
    individuals.clear();
    for(int i=0; i<inds.length; ++i)
      addIndividual(inds[i]);
  }
  
  public synchronized void start() {
    // first() throws NoSuchElementException on an empty population; interupted is reset afterwards
    // so a later start runs again.
    while(!interupted &&
          ((Individual)individuals.first()).getWeight() < task.getRequeredWeight()
         ) {
           step();
         }
    interupted = false;
  }
  
  public void stop() {
    interupted = true;
  }
  
  public void step(int i) {
    for(int Fi=0; (Fi<i) && 
                  (((Individual)individuals.first()).getWeight() < task.getRequeredWeight()); 
                  ++Fi) 
                    step();
  }
  
  public Collection accessIndivids()
  {
    return individuals;
  }
  
  public int getAge()
  {
    return stepCount;
  }
}
