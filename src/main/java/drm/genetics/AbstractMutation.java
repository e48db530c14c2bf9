/*
 * Base mutation with a random source and a percentage, 0.01 by default. mutate makes a new
 * instance of the individual's class, gives it the genome from getGenome and lets the subclass's
 * mutateSame change it, returning null if creation fails.
 */
package drm.genetics;

import java.util.Random;
import java.util.Vector;

  public abstract class AbstractMutation implements Mutation {
    protected Random random;
    protected double percentage;

    private Vector  randomNumbers;
    
    public AbstractMutation() {
      random = new Random();
      percentage = 0.01;
      randomNumbers = new Vector();
    }
    
    public AbstractMutation(double p) {
      this();
      setPercentage(p);
    }
    
    public void setPercentage(double p) {
      percentage = p;
    }

  public double getPercentage()
   {
     return percentage;
   }

    public Individual mutate(Individual ind) {
      Individual mInd = null;
      try
      {
        mInd = (Individual)ind.getClass().newInstance();
        mInd.accessGenome(ind.getGenome());
        mutateSame(mInd);
      } catch (Exception e)
      {
        e.printStackTrace();
      }
      return mInd;
    }

    /**
     * Returns n distinct values from 0 to nMinTo0-1 in random order, taken without replacement
     * from a copy of a cached list; the cache is rebuilt only when the range changes. Example:
     * nMinTo0 5 and n 2 might give {3, 0}; n above nMinTo0 makes nextInt(0) throw.
     */
    protected int[] randomNumbers(int nMinTo0, int n) {
      int rez[] = null;
      if(randomNumbers.size() != nMinTo0)
      {
        randomNumbers = new Vector(nMinTo0);
        for(int i=0; i<nMinTo0; ++i) randomNumbers.add(new Integer(i));
      }
      Vector rv = new Vector(randomNumbers);
      rez = new int[n];
      for(int i=0; i<n; ++i)
         rez[i] = ((Integer)rv.remove(random.nextInt(rv.size()))).intValue();
      return rez;
    }
}
