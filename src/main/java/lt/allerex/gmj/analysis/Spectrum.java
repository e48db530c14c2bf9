package lt.allerex.gmj.analysis;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingUtilities;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultRepository;
import lt.selmera.charts.Chart;
import lt.selmera.charts.Grid;
import lt.selmera.charts.ImageSeries;
import lt.selmera.charts.MathAxisMapper;
import lt.selmera.charts.XAxis;
import lt.selmera.charts.YAxis;
import lt.selmera.charts.spectrum.DotFreqImageSource;

/**
 * The spectrum of a run: one chart a dimension of the task, where every logged result is a dot at
 * (its coordinate in that dimension, its F(x)). The observer calls come from the run's thread, so
 * they only queue the work; the charts are built and drawn on the event thread.
 */
public class Spectrum extends ResultFrame {

	static final int IMAGE_WIDTH = 400;
	static final int IMAGE_HEIGHT = 150;

	protected Chart[] charts;
	protected ImageSeries[] series;
	protected DotFreqImageSource[] sources;
	protected MathAxisMapper yMapper;
	/** The least and the greatest F(x) the y axis was made for. */
	protected double low, high;
	/** How many of the repository's results the images hold. */
	protected int shown;

	public Spectrum() {
		super("Spectrum");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(500, 600);
	}

	public void prepare(ResultRepository repository) {
		super.prepare(repository);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setup();
				setVisible(true);
			}
		});
		// Registered after setup is queued, so every update it causes runs after setup.
		results.addObserver(this);
	}

	public void logStarted(ResultRepository set) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setup();
			}
		});
	}

	public void newResult(ResultRepository set) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				addResults(results.resultCount());
			}
		});
	}

	public void dispose() {
		if (results != null)
			results.removeObserver(this);
		super.dispose();
	}

	/**
	 * Builds the charts anew from the task's domain and the value bounds, and draws the results
	 * logged so far.
	 */
	protected void setup() {
		// The count is read before the bounds, so the bounds cover every result counted.
		int count = results.resultCount();
		Domain domain = results.task().domain();
		String[] names = domain.dimensions();
		low = Double.MAX_VALUE;
		high = -Double.MAX_VALUE;
		if (count > 0) {
			low = results.minValue();
			high = results.maxValue();
		}
		yMapper = valueMapper(low, high);

		getContentPane().removeAll();
		getContentPane().setLayout(new GridLayout(names.length, 1));
		charts = new Chart[names.length];
		series = new ImageSeries[names.length];
		sources = new DotFreqImageSource[names.length];
		for (int i = 0; i < names.length; i++) {
			XAxis xAxis = new XAxis(new MathAxisMapper());
			xAxis.registerKey(Double.valueOf(domain.min[i]));
			xAxis.registerKey(Double.valueOf(domain.max[i]));
			xAxis.prepare();
			xAxis.setLabel(names[i]);
			YAxis yAxis = new YAxis(yMapper);
			yAxis.setLabel("F(x)");

			sources[i] = new DotFreqImageSource(IMAGE_WIDTH, IMAGE_HEIGHT, xAxis.mapper, yMapper);
			series[i] = new ImageSeries(createImage(sources[i]));
			Vector list = new Vector();
			list.addElement(series[i]);
			charts[i] = new Chart();
			charts[i].setup(list);
			charts[i].setXAxis(xAxis);
			charts[i].setLeftAxis(yAxis);
			charts[i].setGrid(new Grid(xAxis, yAxis));
			getContentPane().add(charts[i]);
		}
		validate();
		shown = 0;
		addResults(count);
	}

	/**
	 * Adds the dots of the results up to count that are not shown yet; a value that changes the y
	 * axis builds the charts anew instead. Updates queued while a run logs fast find nothing
	 * new once an earlier one has drawn them, and return at once.
	 */
	protected void addResults(int count) {
		if (shown >= count)
			return;
		for (; shown < count; shown++) {
			Result r = results.resultAt(shown);
			double fx = r.value.fx();
			if (fx < low || fx > high) {
				MathAxisMapper m = valueMapper(Math.min(low, fx), Math.max(high, fx));
				if (m.range.min() != yMapper.range.min() || m.range.max() != yMapper.range.max()) {
					setup();
					return;
				}
				low = Math.min(low, fx);
				high = Math.max(high, fx);
			}
			for (int i = 0; i < sources.length; i++)
				sources[i].addPoint(Double.valueOf(r.point.x[i]), Double.valueOf(fx));
		}
		for (int i = 0; i < sources.length; i++) {
			sources[i].refresh();
			series[i].updateImage();
			charts[i].repaint();
		}
	}

	/** The y axis over low..high; with no values (low above high) it spans 0..1. */
	static MathAxisMapper valueMapper(double low, double high) {
		MathAxisMapper m = new MathAxisMapper();
		if (low <= high) {
			m.registerKey(Double.valueOf(low));
			m.registerKey(Double.valueOf(high));
		}
		m.prepare();
		return m;
	}
}
