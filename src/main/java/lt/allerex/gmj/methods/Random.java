package lt.allerex.gmj.methods;

import lt.allerex.gmj.Point;

/**
 * A uniform random point of the box [mn, mx), shaped like the given point.
 */
class Random extends Point {
	public Random(Point point, double[] mx, double[] mn) {
		super(point);
		for (int i = 0; i < x.length; i++) {
			x[i] = Math.random();
		}
		for (int i = 0; i < x.length; i++) {
			// Scales a uniform [0,1) value into [mn, mx). For example, 0.25 with mn = -1 and
			// mx = 3 gives 0.
			x[i] = x[i] * (mx[i] - mn[i]) + mn[i];
		}
	}
}
