/*
 * Searches for a task's minimum in three phases: it samples random start points across the domain,
 * groups them around moving centers, then samples more points in a box around each group's best
 * point. The fields groupCenter, nextGroupCenter and nextGroup are shared between run and
 * dependentGroup, and nextGroup must be reset after each grouping pass so a new next center can be
 * picked. Every evaluated point is logged, and the best result is passed from phase to phase.
 */
package lt.allerex.gmj.methods;

import java.util.Vector;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

public class Globt extends MethodBase {
	public int ray1 = 1;
	/**
	 * Twice ray1, so with ray1 = 1 this is 2; it is computed once when the object is created.
	 */
	public int ray2 = ray1 + ray1;
	Point groupCenter;
	Point nextGroupCenter;
	boolean nextGroup = false;
	class Subregion {
		Vector allPoints;
		double[] min;
		double[] max;
		double ray1;
		Point center;
		Task task;
		double resultReg;
		Result r;
		Result result;
		
		 public Result getResult() {
			return result;
		 }
		
		/**
		 * Each coordinate gets center ± ray1, clipped to the domain; for example, center 0.5 with
		 * ray 0.5 in [0, 1] gives min 0 and max 1.
		 */
		void setMinMax(Point center, double ray1, Domain domain) {
			for (int i = 0; i < center.x.length; i++) {
				System.out.println("domain.max[" + i + "]=" + domain.max[i]
					+ " domain.min[" + i + "]=" + domain.min[i]);
				max[i] = center.x[i] + ray1;
				if (max[i] > domain.max[i]) {
					max[i] = domain.max[i];
				}
				min[i] = center.x[i] - ray1;
				if (min[i] < domain.min[i]) {
					min[i] = domain.min[i];
				}
				System.out.println("max[" + i + "]=" + max[i] + " min[" + i
					+ "]=" + min[i]);
			}
			System.out.println("=================================");
		}

		/**
		 * Bounds are inclusive, and a single coordinate outside them rejects the point.
		 */
		boolean verify(Point point, Domain domain) {
			boolean verified = true;
			for (int i = 0; i < point.x.length; i++) {
				if (domain.max[i] < point.x[i] || point.x[i] < domain.min[i]) {
					verified = false;
				}
			}
			return verified;
		}

		public Subregion(Vector points, Task task, double radius, int pointCount, ResultLogger logger, Domain domain, Result result) {
			this.result = result;
			this.task = task;
			// Only points with f below 10000 can become the center; if none are, idx stays 0 and
			// the first point is used.
			resultReg = 10000;
			min = new double[((Point)points.elementAt(0)).x.length];
			max = new double[((Point)points.elementAt(0)).x.length];
			int idx = 0;
			for (int i = 0; i < points.size(); i++) {
				if (resultReg >  task.f((Point)points.elementAt(i)).fx()) {
					resultReg = task.f((Point)points.elementAt(i)).fx();
					idx = i;
				}
			}
			center = (Point)points.elementAt(idx);
			ray1 = radius - ((Point)points.elementAt(0)).distance(center);
			// The half-width actually used is half the radius, so ray1 = 1 gives a box of ±0.5.
			ray1 = radius/2;
			System.out.println("Spindulys lygus " + ray1);
			setMinMax(center, ray1, domain);
			Vector allPoints = new Vector();
			for (int i = 0; i < pointCount; i++) {
				Random random = new Random(center, max, min);
				// Rejected samples are neither logged nor compared, so fewer than pointCount
				// points may be evaluated.
				if (verify(random, domain)) {
					allPoints.addElement(random);
					r = new Result(i, random, task.f(random));
					logger.log(r);					
					// Because this.result starts as the passed-in result, a subregion can only
					// keep or lower it.
					if (r.value.fx() < this.result.value.fx()) {
						this.result = r;
					}
				}
			}
		}
	}
	public Globt() {
		super();
		// Sets both the number of start points and the number of samples per subregion.
		iterations = 1000;	
		System.out.println("Globt. (Petras Petraitis, 1999, Kaunas)");
	}
	
	/**
	 * With ray1 = 1 and ray2 = 2: distance 0.5 joins the group, distance 1.5 does neither, and
	 * distance 2.5 becomes the next center if none has been chosen in this pass.
	 */
	private boolean dependentGroup(Point center, Point point) {
		boolean ret = false;
		if ((center.distance(point)) <= ray1) {
			ret = true;
		} else {
			if (center.distance(point) >= ray2) {
				if (nextGroup == false) {
					nextGroup = true;
					nextGroupCenter = point;	
				}
			}
		}
		return ret;
	}

	@Override
	public Result run(ResultLogger logger, Task task) {
	
		Vector startPoints = new Vector();
		Vector allPoints = new Vector();
		
		Domain domain = task.domain();
		Result bestResult = new Result();
		Result currentResult = new Result();
		Result r = new Result();
		Point p;

		for (int i = 0; i < iterations; i++) {
			p = new RandomPoint(domain);
			startPoints.addElement(p);
			r = new Result(i, p, task.f(p));
			logger.log(r);
			if (r.value.fx() < bestResult.value.fx()) {
				bestResult = r;
			}
		}

		// Starts as the best sampled start result. Each subregion can only lower it.
		groupCenter = (Point) startPoints.elementAt(0);
		int iter = iterations;
		int j;
			for (j = 0; !startPoints.isEmpty() && j < iter; j++) {
				Vector group = new Vector();
				group.addElement(groupCenter);
				Vector newStart = new Vector();
				boolean newSubr = true;
				for (int i = 0; i < startPoints.size(); i++) {
					if (dependentGroup(groupCenter, (Point) startPoints.elementAt(i))) {
						group.addElement(new Point((Point)startPoints.elementAt(i)));
					} else {
						// Once a next center exists, groupCenter switches and the rest of this
						// pass is compared against the new center.
						if (newSubr && nextGroup) {
							groupCenter = new Point(nextGroupCenter);
							newSubr = false;
						} else {
							newStart.addElement(new Point((Point)startPoints.elementAt(i)));
						}
					}
				}
				startPoints = (Vector)newStart.clone();
				allPoints.addElement(group);
				nextGroup = false;
			}
		// If the pass cap was reached, any start points still ungrouped form one last group.
		if (j == iter) {
			if (startPoints.size() != 0) {
				allPoints.addElement(startPoints);
			}
		}
		System.out.println("Buvo sukurta grupiu=" + allPoints.size());
		for (int i = 0; i < allPoints.size(); i++) {
			// Each subregion receives the best result so far, so the final value is the minimum
			// over every phase.
			Subregion sub = new Subregion((Vector)allPoints.elementAt(i), task, ray1, iterations, logger, domain, bestResult);						
			 bestResult = sub.getResult();
		}
		return bestResult;
		}
}
