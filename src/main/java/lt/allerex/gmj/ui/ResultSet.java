package lt.allerex.gmj.ui;

import java.util.Vector;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

/** A master class of the package. It represents the run and it's results at
  * any given moment. Results are, in turn, represented by Result items, stored
  * in Vectors.<BR>
  * Separate results log and progress log exist.
  * The Vector capacity is increased by 1,000 whenever the space fills up.
  */
public class ResultSet extends ResultNotifyer implements ResultLogger {

 /** Clears both logs, resets the value bounds and tells the observers
  * that a new log has started.
  */
  public void startLog() {
    lastResult = new Result();
    log.removeAllElements();
    progressLog.removeAllElements();
    // Progress starts at the largest double, so the first finite result logged always enters
    // progressLog.
    progress = Double.MAX_VALUE;
    minValue = Double.MAX_VALUE;
    // The bounds start inverted so that the first logged value sets both minValue and maxValue.
    maxValue = Double.NEGATIVE_INFINITY;
    fireLogStarted();
  }

/**
  * Tells all result observers that no more new results are coming.
  */
  public void dispose() {
    fireLogDisposed();
  }


public void setResult(Result r) {
  lastResult = r;
  // The final result goes only to progressLog, stamped with method.iterations(), and leaves the
  // bounds untouched.
  progressLog.addElement(new Result(method.iterations(),
                                r.point, r.value));
  fireFinalResult();
}


  Object blockingMonitor = null;

/**
  * Instructs the ResultSet that it must stop the algorithm execution whenever
  * a new  result is posted. The passed Monitor instance will be
  * notify()-d when the logging Thread blocks.
  */
  public synchronized void blockOn(Object monitor) {
    blockingMonitor = monitor;
  }


/**
  * Resumes the execution waiting at the end of log().
  * Should only be called when the logging thread is blocked.
  */
 public synchronized void resume() {
   blockingMonitor = null;
   notify();
 }


  public synchronized void log(Result r) {

    lastResult=r;
    log.addElement(r);
    if (r.value.fx()     <   minValue) minValue = r.value.fx();
    if (r.value.fx()     >   maxValue) maxValue = r.value.fx();

    // Only a strictly smaller value counts as progress; repeating the best value adds nothing to
    // progressLog.
    if(r.value.fx()     <   progress) {
      progress = r.value.fx();
      progressLog.addElement(r);

      fireNewProgressResult();
    }

    fireNewResult();

    Thread.yield();

    // The caller's monitor is notified first, then this thread waits on the ResultSet itself.
    // wait() releases this lock so resume() can run and notify it.
    if(blockingMonitor != null){
      // wake up whoever waits for the next result, then block until resume()
      synchronized(blockingMonitor) {
         blockingMonitor.notify();
      }

      // An interrupt, before or during the wait, surfaces as AbortedError. Thread.interrupted()
      // also clears the flag.
      if (Thread.interrupted()) throw new ResultLogger.AbortedError();
      try {
        wait();
      }
      catch(InterruptedException e){
        throw new ResultLogger.AbortedError();
      }
    }

  }


public synchronized Result logAt(int index) {
  return (Result) log.elementAt(index);
}


/**
 * Read without synchronization, so it may lag behind a concurrent log().
 */
public Result lastResult() {
  return lastResult;
}

public synchronized int resultCount() {
  return log.size();
}
public synchronized Result resultAt(int index) {
  return (Result) log.elementAt(index);
}

public synchronized int progressResultCount() {
  return progressLog.size();
}
public synchronized Result progressResultAt(int index) {
  return (Result) progressLog.elementAt(index);
}

public Task task() { return task; }

public Method method() { return method; }

public double minValue() { return minValue; }

public double maxValue() { return maxValue; }

/**
  * init the resultset background and init the interface.
  * @param method This result set will be passed to and used by
  * this instance of Method to post it's results.
  * @param task This result set represents the <strong>task</strong> run
  * by this instance of the method.
  */
public ResultSet(Method method, Task task) {
  super();
  this.method = method;
  this.task = task;
  startLog();
}



protected Method method;
protected Task task;
protected Result lastResult;
protected Vector log = new Vector(1000, 1000);
protected Vector progressLog = new Vector(1000, 1000);
protected double progress;

protected double minValue;
protected double maxValue;

}
