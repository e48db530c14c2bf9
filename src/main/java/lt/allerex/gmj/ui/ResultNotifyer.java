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

	private ResultObserver[] observers() {
		synchronized (observers) {
			ResultObserver[] list = new ResultObserver[observers.size()];
			observers.copyInto(list);
			return list;
		}
	}

	protected void fireLogStarted() {
		ResultObserver[] list = observers();
		for (int i = 0; i < list.length; i++)
			list[i].logStarted(this);
	}

	protected void fireLogDisposed() {
		ResultObserver[] list = observers();
		for (int i = 0; i < list.length; i++)
			list[i].logDisposed(this);
	}

	protected void fireNewResult() {
		ResultObserver[] list = observers();
		for (int i = 0; i < list.length; i++)
			list[i].newResult(this);
	}

	protected void fireNewProgressResult() {
		ResultObserver[] list = observers();
		for (int i = 0; i < list.length; i++)
			list[i].newProgressResult(this);
	}

	protected void fireFinalResult() {
		ResultObserver[] list = observers();
		for (int i = 0; i < list.length; i++)
			list[i].finalResult(this);
	}
}
