package lt.allerex.gmj.ui;

import java.util.Vector;
import java.util.function.Consumer;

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

	/** Tells each observer, from a copy of the list. */
	private void fire(Consumer<ResultObserver> event) {
		ResultObserver[] list;
		synchronized (observers) {
			list = new ResultObserver[observers.size()];
			observers.copyInto(list);
		}
		for (int i = 0; i < list.length; i++)
			event.accept(list[i]);
	}

	protected void fireLogStarted() {
		fire(o -> o.logStarted(this));
	}

	protected void fireLogDisposed() {
		fire(o -> o.logDisposed(this));
	}

	protected void fireNewResult() {
		fire(o -> o.newResult(this));
	}

	protected void fireNewProgressResult() {
		fire(o -> o.newProgressResult(this));
	}

	protected void fireFinalResult() {
		fire(o -> o.finalResult(this));
	}
}
