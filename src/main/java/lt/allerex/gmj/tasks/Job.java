/*
 * Stores up to 40 step times for one job in the order they are added, plus a used flag that Init
 * clears and Use sets; Length sums only the steps added so far.
 */
package lt.allerex.gmj.tasks;

class Job {

  private final int NUMBER_OF_STEPS = 40;

  private Step[] stp;

  private int num;

  private boolean used;

  public Job() {
    stp = new Step[NUMBER_OF_STEPS];
    num = 0;
    used = false;
  }

  public void Add(double a) {
    stp[num++] = new Step(a);
  }

  public void Init() {
    used = false;
  }

  public boolean IsFinished() {
    return (used);
  }

  public double Length() {
    double a = 0;
    
    for (int i = 0; i < num; i++)
      a += stp[i].getTime();

    return a;
  }

  public void Use() {
    used = true;
  }

  public Step getStep(int j) {
    return stp[j];
  }

}
