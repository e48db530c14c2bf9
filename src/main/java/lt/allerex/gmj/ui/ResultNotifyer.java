package lt.allerex.gmj.ui;

import java.util.Vector;

import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;

/**
 * Keeps the observers of a result repository and tells them of its events.
 * An observer may remove itself while it is told.
 */
public abstract class ResultNotifyer implements ResultRepository {

	protected Vector observers = new Vector();

	public void addObserver(ResultObserver o) {
		if (!observers.contains(o))
			observers.addElement(o);
	}

	public void removeObserver(ResultObserver o) {
		observers.removeElement(o);
	}

	static final int STARTED = 0, DISPOSED = 1, RESULT = 2, PROGRESS = 3, FINAL = 4;

	/** Tells each observer of the event, one of the constants above, from a copy of the list. */
	private void fire(int event) {
		ResultObserver[] list;
		synchronized (observers) {
			list = new ResultObserver[observers.size()];
			observers.copyInto(list);
		}
		for (int i = 0; i < list.length; i++) {
			switch (event) {
			case STARTED: list[i].logStarted(this); break;
			case DISPOSED: list[i].logDisposed(this); break;
			case RESULT: list[i].newResult(this); break;
			case PROGRESS: list[i].newProgressResult(this); break;
			case FINAL: list[i].finalResult(this); break;
			}
		}
	}

	protected void fireLogStarted() {
		fire(STARTED);
	}

	protected void fireLogDisposed() {
		fire(DISPOSED);
	}

	protected void fireNewResult() {
		fire(RESULT);
	}

	protected void fireNewProgressResult() {
		fire(PROGRESS);
	}

	protected void fireFinalResult() {
		fire(FINAL);
	}
}
