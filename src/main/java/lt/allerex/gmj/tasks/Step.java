package lt.allerex.gmj.tasks;

/**
 * One processing step of a job: its time on one machine.
 */
class Step {

  private double time;

  public Step(double time) {
    this.time = time;
  }

  public double getTime() {
    return time;
  }
}
