import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Random;
import java.util.Vector;

import lt.selmera.charts.Chart;
import lt.selmera.charts.ChartPoint;
import lt.selmera.charts.ChartPointProvider;
import lt.selmera.charts.ChartPointSeries;
import lt.selmera.charts.ConnectedSeries;
import lt.selmera.charts.Dot;
import lt.selmera.charts.Grid;
import lt.selmera.charts.InvisibleDot;
import lt.selmera.charts.MathAxisMapper;
import lt.selmera.charts.UnConnectedSeries;
import lt.selmera.charts.XAxis;
import lt.selmera.charts.YAxis;

/**
 * lt.selmera.charts: the curve x*sin(x) on [0, 10] as a ConnectedSeries, and 12 random samples of
 * it as an UnConnectedSeries of Dots; hovering over a dot shows its value in a tooltip.
 */
public class ChartsExample {
	static class Points implements ChartPointProvider {
		Vector<ChartPoint> points = new Vector<>();
		public ChartPoint point(int i) { return points.get(i); }
		public int pointCount() { return points.size(); }
		void add(ChartPoint p, ChartPointSeries series) {
			points.add(p);
			p.registerOn(series); // widens the axes' ranges to take in the point
		}
	}

	public static void main(String[] args) {
		XAxis x = new XAxis(new MathAxisMapper());
		YAxis y = new YAxis(new MathAxisMapper());
		x.setLabel("x");
		y.setLabel("x sin x");
		Points curve = new Points(), samples = new Points();
		ConnectedSeries line = new ConnectedSeries(curve, x, y);
		UnConnectedSeries dots = new UnConnectedSeries(samples, x, y);
		for (int k = 0; k <= 100; k++) {
			double v = k / 10.0;
			curve.add(new InvisibleDot(v, v * Math.sin(v)), line);
		}
		Random r = new Random(2);
		for (int k = 0; k < 12; k++) {
			double v = 10 * r.nextDouble();
			samples.add(new Dot(v, v * Math.sin(v)), dots);
		}
		x.prepare(); // every key is registered: fix the ranges and labels
		y.prepare();

		Vector<ChartPointSeries> series = new Vector<>();
		series.add(line);
		series.add(dots);
		Chart chart = new Chart();
		chart.setup(series);
		chart.setXAxis(x);
		chart.setLeftAxis(y);
		chart.setGrid(new Grid(x, y));

		Frame frame = new Frame("Chart");
		frame.add(chart);
		frame.setSize(500, 400);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		frame.setVisible(true);
	}
}
