/*
 * A Canvas that acts as the chart's container: paint gives the Chart2D the canvas and its current
 * size, then lets it draw. main fills in the chart before the frame is shown: axes over [-2, 2], a
 * normalized 40 by 40 matrix, a 61-point circle and 25 seeded dots, each point registered as it is
 * added.
 */
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Random;
import java.util.Vector;

import lt.selmera.chart.ChartContainer;
import lt.selmera.chart.ChartObject;
import lt.selmera.chart.Grid;
import lt.selmera.chart.MathAxisMapper;
import lt.selmera.chart.NormalizedMatrix;
import lt.selmera.chart.chart2D.AbstractChartPointProvider;
import lt.selmera.chart.chart2D.Axis2DX;
import lt.selmera.chart.chart2D.Axis2DY;
import lt.selmera.chart.chart2D.Chart2D;
import lt.selmera.chart.chart2D.ChartPoint;
import lt.selmera.chart.chart2D.ChartPointSeries;
import lt.selmera.chart.chart2D.ConnectedSeries;
import lt.selmera.chart.chart2D.DensityMap;
import lt.selmera.chart.chart2D.Dot;
import lt.selmera.chart.chart2D.DotSeries;
import lt.selmera.chart.chart2D.InvisibleDot;
import lt.selmera.chart.chart2D.PlainMapper2D;

/**
 * lt.selmera.chart with chart2D: f(x, y) = x^2 + y^2 on [-2, 2]^2 as a DensityMap under a Grid,
 * its level curve f = 2.25 as a ConnectedSeries and 25 random samples as a DotSeries, on one
 * Chart2D.
 */
public class Chart2DExample extends Canvas implements ChartContainer {
	/**
	 * Series read points by index through point and pointCount; add stores a point and registers
	 * it on its series in one step.
	 */
	static class Points extends AbstractChartPointProvider {
		Vector<ChartPoint> points = new Vector<>();
		public ChartPoint point(int i) { return points.get(i); }
		public int pointCount() { return points.size(); }
		void add(ChartPoint p, ChartPointSeries series) {
			points.add(p);
			p.registerOn(series); // hands the point's keys to the axes
		}
	}

	Chart2D chart = new Chart2D();

	public Component getComponent() { return this; }

	public void paint(Graphics g) {
		// The bounds are taken from the canvas on each paint, so after a resize the chart is laid
		// out at the new size.
		chart.setContainer(this, new Rectangle(getSize()));
		chart.paint(g);
	}

	public static void main(String[] args) {
		Chart2DExample canvas = new Chart2DExample();
		Axis2DX x = new Axis2DX(new MathAxisMapper(-2, 2));
		Axis2DY y = new Axis2DY(new MathAxisMapper(-2, 2));
		x.setLabel("x");
		y.setLabel("y");
		canvas.chart.setXAxis(x);
		canvas.chart.setLAxis(y);

		NormalizedMatrix m = new NormalizedMatrix(40, 40);
		for (int i = 0; i < 40; i++)
			for (int j = 0; j < 40; j++) {
				// Cell centres: i = 0 gives u = -1.95 and i = 39 gives 1.95, so 40 cells of width
				// 0.1 cover [-2, 2].
				double u = -2 + (i + 0.5) * 0.1, v = -2 + (j + 0.5) * 0.1;
				m.z[i][j] = u * u + v * v;
			}
		m.normalize(); // the map wants values in 0..1

		Points curve = new Points(), samples = new Points();
		ConnectedSeries line = new ConnectedSeries(curve, x, y);
		DotSeries dots = new DotSeries(samples, x, y);
		// k runs from 0 to 60 inclusive, so the 61st point at t = 2π repeats the first and closes
		// the circle of radius 1.5.
		for (int k = 0; k <= 60; k++) {
			double t = 2 * Math.PI * k / 60;
			curve.add(new InvisibleDot(1.5 * Math.cos(t), 1.5 * Math.sin(t)), line);
		}
		// Seed 1 gives the same samples each run; 4 * nextDouble() - 2 maps [0, 1) onto [-2, 2).
		Random r = new Random(1);
		for (int k = 0; k < 25; k++)
			samples.add(new Dot(4 * r.nextDouble() - 2, 4 * r.nextDouble() - 2), dots);
		Grid grid = new Grid(x, y);
		grid.setFillColor(null); // lines only, over the map
		canvas.chart.setObjects(new ChartObject[] { new DensityMap(new PlainMapper2D(), m), grid, x, y, line, dots });

		Frame frame = new Frame("Chart2D");
		frame.add(canvas);
		frame.setSize(500, 500);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		frame.setVisible(true);
	}
}
