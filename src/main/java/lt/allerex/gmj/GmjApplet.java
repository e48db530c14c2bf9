package lt.allerex.gmj;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import lt.allerex.gmj.global.GlobalTools;
import lt.allerex.gmj.propertySheet.ArrayElementProvider;
import lt.allerex.gmj.propertySheet.DoubleArrayProvider;
import lt.allerex.gmj.propertySheet.DoubleRangeProperty;
import lt.allerex.gmj.propertySheet.FunctionEditor;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertySheet;
import lt.allerex.gmj.propertySheet.SimpleProperty;
import lt.allerex.gmj.ui.ResultSet;
import lt.allerex.gmj.ui.ResultSheet;
import lt.selmera.awt.CardSelector;
import lt.selmera.awt.CardSelectorListener;
import lt.selmera.awt.Logo;
import lt.selmera.swing.applet.AppletFrame;

/**
 * The main window: pick a task and a method, edit their properties and the domain, then run,
 * step or stop the method on the task and watch its results.
 */
public class GmjApplet extends JApplet implements CardSelectorListener {

	/** Every task the program offers. */
	static final String[] TASKS = {
		"lt.allerex.gmj.tasks.Cosc", "lt.allerex.gmj.tasks.Cut", "lt.allerex.gmj.tasks.FlowShop",
		"lt.allerex.gmj.tasks.Sinc", "lt.allerex.gmj.tasks.Sinl", "lt.allerex.gmj.tasks.Sinn",
		"lt.allerex.gmj.tasks.Square", "lt.allerex.gmj.tasks.Knapsack",
		"lt.allerex.gmj.tasks.KnapSackGen", "dorbenia.DorbeniaModel", "Tvarka"
	};
	static final String[] METHODS = {
		"lt.allerex.gmj.methods.Mig1", "lt.allerex.gmj.methods.Globt", "lt.allerex.gmj.methods.Shitk",
		"lt.allerex.gmj.methods.Genal"
	};
	static final String[] PAGES = {"Task", "Domain", "Method", "Results"};

	protected Task task;
	protected Method method;
	protected ResultSet resultSet;
	protected Thread runner;
	protected final Object stepMonitor = new Object();

	protected JComboBox taskChooser = new JComboBox(TASKS);
	protected JComboBox methodChooser = new JComboBox(METHODS);
	protected PropertySheet taskSheet = new PropertySheet();
	protected PropertySheet domainSheet = new PropertySheet();
	protected PropertySheet methodSheet = new PropertySheet();
	protected ResultSheet resultSheet = new ResultSheet();
	protected JPanel analyzerButtons = new JPanel(new FlowLayout());

	public void init() {
		JPanel cards = new JPanel(new CardLayout());
		cards.add(page(taskChooser, taskSheet), PAGES[0]);
		cards.add(domainSheet, PAGES[1]);
		cards.add(page(methodChooser, methodSheet), PAGES[2]);
		cards.add(resultSheet, PAGES[3]);
		CardSelector selector = new CardSelector(cards, PAGES);
		selector.addPageChangeListener(this);

		JPanel north = new JPanel(new BorderLayout());
		north.add(new Logo(new String[] {"GMJ", "Global minimization in Java"}), BorderLayout.NORTH);
		north.add(selector, BorderLayout.SOUTH);

		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(button("Run", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run();
			}
		}));
		buttons.add(button("Step", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				step();
			}
		}));
		buttons.add(button("Stop", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stop();
			}
		}));
		JPanel south = new JPanel(new BorderLayout());
		south.add(buttons, BorderLayout.NORTH);
		south.add(analyzerButtons, BorderLayout.SOUTH);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(cards, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);

		taskChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectTask((String) taskChooser.getSelectedItem());
			}
		});
		methodChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectMethod((String) methodChooser.getSelectedItem());
			}
		});
		selectTask((String) taskChooser.getSelectedItem());
		selectMethod((String) methodChooser.getSelectedItem());
	}

	static JPanel page(JComboBox chooser, PropertySheet sheet) {
		JPanel p = new JPanel(new BorderLayout());
		p.add(chooser, BorderLayout.NORTH);
		p.add(sheet, BorderLayout.CENTER);
		return p;
	}

	static JButton button(String label, ActionListener action) {
		JButton b = new JButton(label);
		b.addActionListener(action);
		return b;
	}

	static Object create(String className) {
		try {
			return Class.forName(className).newInstance();
		} catch (Exception e) {
			GlobalTools.showError(e);
			return null;
		}
	}

	public void selectTask(String className) {
		Task t = (Task) create(className);
		if (t == null)
			return;
		task = t;
		taskSheet.removeAll();
		task.customize(taskSheet);
		taskSheet.complete();
		showDomain();
		analyzerButtons.removeAll();
		if (task instanceof TaskWithAnalyzers) {
			try {
				Class[] analyzers = ((TaskWithAnalyzers) task).analyzers();
				for (int i = 0; i < analyzers.length; i++) {
					final Class c = analyzers[i];
					analyzerButtons.add(button(c.getName(), new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							openAnalyzer(c);
						}
					}));
				}
			} catch (ClassNotFoundException e) {
				GlobalTools.showError(e);
			}
		}
		analyzerButtons.revalidate();
		analyzerButtons.repaint();
	}

	public void selectMethod(String className) {
		Method m = (Method) create(className);
		if (m == null)
			return;
		method = m;
		methodSheet.removeAll();
		method.customize(methodSheet);
		methodSheet.complete();
	}

	/** Fills the domain page: a range a dimension, then the constraints the domain has. */
	protected void showDomain() {
		Domain domain = task.domain();
		String[] names = domain.dimensions();
		domainSheet.removeAll();
		domainSheet.add(new Header("Dimension", new String[] {"Min", "Default", "Max"}));
		for (int i = 0; i < names.length; i++)
			domainSheet.add(new DoubleRangeProperty(names[i], new DoubleArrayProvider(domain.min, i),
				new DoubleArrayProvider(domain.defaultPoint.x, i), new DoubleArrayProvider(domain.max, i)));
		if (domain instanceof DomainWithConstraint) {
			Object[] constraint = ((DomainWithConstraint) domain).constraint;
			for (int i = 0; i < constraint.length; i++)
				if (constraint[i] != null)
					domainSheet.add(new SimpleProperty("Constraint " + i,
						new FunctionEditor(new ArrayElementProvider(constraint, i))));
		}
		domainSheet.complete();
	}

	/** A method may move the default point (Shitk does), so the domain page is refilled on each visit. */
	public void pageChanged(int page) {
		if (page == 1)
			showDomain();
	}

	/**
	 * The run's results: kept while the task and method stay the same, so analyzers stay on it and
	 * the result sheet shows the last run; disposed when another task or method replaces it.
	 */
	protected synchronized ResultSet results() {
		if (resultSet == null || resultSet.task() != task || resultSet.method() != method) {
			if (resultSet != null)
				resultSet.dispose();
			resultSet = new ResultSet(method, task);
		}
		return resultSet;
	}

	/** Starts a run, or lets a stepped run go on to its end. */
	public synchronized void run() {
		if (runner != null)
			resultSet.resume();
		else
			start(null);
	}

	/** Runs the method on the task on a thread of its own; with a monitor, it waits after each result. */
	protected void start(Object monitor) {
		final ResultSet set = results();
		final Method m = method;
		final Task t = task;
		set.blockOn(monitor);
		set.addObserver(resultSheet);
		set.startLog();
		runner = new Thread("run") {
			public void run() {
				try {
					set.setResult(m.run(set, t));
				} catch (ResultLogger.AbortedError e) {
				} catch (Throwable e) {
					GlobalTools.showError(e);
				} finally {
					ended(this);
				}
			}
		};
		runner.start();
	}

	synchronized void ended(Thread thread) {
		if (runner == thread)
			runner = null;
	}

	/** Runs up to the next result: the run waits after each one until the next click. */
	public synchronized void step() {
		if (runner == null) {
			start(stepMonitor);
			return;
		}
		synchronized (resultSet) {
			resultSet.resume();
			resultSet.blockOn(stepMonitor);
		}
	}

	/** Aborts the run at its next result, or at once where it waits for a step. */
	public synchronized void stop() {
		if (runner == null)
			return;
		resultSet.blockOn(stepMonitor);
		runner.interrupt();
	}

	protected void openAnalyzer(Class analyzer) {
		try {
			((lt.allerex.gmj.analysis.ResultFrame) analyzer.newInstance()).prepare(results());
		} catch (Throwable e) {
			GlobalTools.showError(e);
		}
	}

	public static void main(String[] args) {
		new AppletFrame(new GmjApplet(), "GMJ", new Dimension(640, 520));
	}
}
