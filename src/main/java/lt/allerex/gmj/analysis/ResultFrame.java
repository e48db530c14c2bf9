package lt.allerex.gmj.analysis;

import javax.swing.JFrame;

import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;

/**
 * The frame an analyzer extends: prepare() hands it the run's results, and it observes them
 * as it needs; the events it does not use do nothing.
 */
public abstract class ResultFrame extends JFrame implements ResultObserver {

	protected ResultRepository results;

	public ResultFrame(String title) {
		super(title);
	}

	public void prepare(ResultRepository repository) {
		results = repository;
	}

	public void logStarted(ResultRepository set) {
	}

	public void logDisposed(ResultRepository set) {
	}

	public void newResult(ResultRepository set) {
	}

	public void newProgressResult(ResultRepository set) {
	}

	public void finalResult(ResultRepository set) {
	}
}
