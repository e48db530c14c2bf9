/*
 * Evaluates one candidate point of a two-server market per call and keeps the best result seen.
 * Property providers write parameters into the public fields. The first call to f counts grid
 * values per coordinate, builds a DorbeniaMarket, copies every parameter into it once and
 * initializes it. Each later call asks the market for maximizeProfit at the point, appends both
 * rounded server profits to mylog, and, when the value is lower than any before, stores and prints
 * the servers' rounded results. ProcessServers, getServerProfit and getDorbeniaMarket read the
 * market, so they depend on f having run at least once.
 */
package dorbenia;

import java.util.Vector;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/*
 * The first market viable dorbenia model consisted of two servers (braches, shops). Each server has its own resources, and
 * simultaneously the clients of another server can use the resources of another server. If at least one resource is used
 * by two servers, this means contest between the servers. If the server controlling the resource restricts the access to
 * the resource or sets the high price for the resource, the clients leave the server so also the profit of the server.
 */
public class DorbeniaModel implements Task {
    /**
     * Passed to the market when it is created and returned by domain(); its min and max bounds
     * drive the grid counting in f.
     */
    public DorbeniaDomain domain;
    /**
     * Null until the first call to f creates it: getDorbeniaMarket returns null before then, and
     * ProcessServers and getServerProfit throw NullPointerException.
     */
    public DorbeniaMarket market;
    /**
     * Also gates the one-time copy of parameters into the market, so property edits made after the
     * first f call change only this model's fields, not the market's.
     */
    private int firstTime;// 1 until the first call of f()
    private static final sLayerLogo _DorbeniaLogo =
            new sLayerLogo();// visualization of explicit calculations
    /**
     * Copied into the market on the first f call; Alfa1 and Alfa2 keep Java's default of 0 unless
     * set through their properties.
     */
    public double B1, B2, Alfa1, Alfa2, Eps, C0;// limitations, market structure, agent type
    /**
     * Grid spacing for the counting loops in f; the property sheet bounds each step below by
     * Double.MIN_VALUE, the smallest positive double.
     */
    public double X1Step, X2Step, Y1Step, Y2Step, P1Step, P2Step;// decision variable steps
    public double Z01, Z11, Z21, Z02, Z12, Z22;// technology
    public int A, M;// A - number of clients at time unit, M - number of action in time units
    /**
     * Per-coordinate counts of grid values filled by the first f call; slots 0 and 1 stay zero,
     * and slots 2 to 9 hold the counts for the eight ranges.
     */
    public int pointnum[];
    /**
     * Refers to the most recently constructed model, for code that reaches it through
     * getDorbeniaModel().
     */
    public static DorbeniaModel gDorbeniaModel;
    /**
     * Holds one LogAll per f call with both server profits rounded to three decimals;
     * getProfitsMax and getProfitsMin scan it.
     */
    public Vector mylog;
    public int ibestiter, curriter;
    /**
     * The best* fields hold, rounded to three decimals, the market state after the f call with the
     * lowest difference; digits name servers and resources, so bestX12 is server 1's getX2() and
     * bestX21 is server 2's getX1().
     */
    public double bestX11, bestY1, bestP1;
    public double bestX22, bestY2, bestP2;
    public double bestX12, bestX21;
    public double bestv1, bestv2;
    public double bestu1, bestu2;
    /**
     * bestdiff keeps the unrounded lowest difference for comparison, while bestf stores it
     * rounded; bestcond1 and bestcond2 are the combined use of each resource minus the market's
     * stock of it.
     */
    public double bestf, bestcond1, bestcond2, bestdiff;
    public int bestiter, bestserved1, bestserved2, bestgone;

    /**
     * Sets the starting values that the property sheet shows and that later edits override.
     */
    public DorbeniaModel() {
        domain = new DorbeniaDomain();
        gDorbeniaModel = null;
        B1 = 16.;
        B2 = 16.;
        Eps = 0.01;
        C0 = 20.;
        mylog = new Vector();

        Z01 = 8.;
        Z11 = 0.2;
        Z21 = 0.2;
        Z02 = 8.;
        Z12 = 0.2;
        Z22 = 0.2;

        X1Step = 1.;
        X2Step = 1.;
        Y1Step = 1.;
        Y2Step = 1.;
        P1Step = 1.;
        P2Step = 1.;

        A = 50;
        M = 1;
        firstTime = 1;

        // Starts high so that the first evaluation with a difference under 9999 becomes the best;
        // a point whose difference is 9999 or more is never recorded.
        bestdiff = 9999;
        // Overwrites the null assigned above, so getDorbeniaModel() returns this instance once
        // construction finishes.
        gDorbeniaModel = this;
    }

    public double GetB1() {
        return B1;
    }// definition of first resource B1

    public double GetB2() {
        return B2;
    }// definition of second resource B2

    /**
     * Packs the eight arguments into a Point in argument order, x1 into coordinate 0 through p2
     * into coordinate 7, and hands it to the market, which must already exist from an earlier f
     * call.
     */
    public void ProcessServers(double x1, double x2, double y11, double y12, double y21, double y22, double p1,
                               double p2) {
        Point point = new Point(domain());
        point.x[0] = x1;
        point.x[1] = x2;
        point.x[2] = y11;
        point.x[3] = y12;
        point.x[4] = y21;
        point.x[5] = y22;
        point.x[6] = p1;
        point.x[7] = p2;
        market.processServers(point);
    }

    // dorbenia model properties
    public void customize(PropertyManager manager) {
        // properties of dorbenia model
        manager.add(new DoubleProperty("B1 (stock of first server resource)", new DorbeniaModelB1Provider(this), -1000.,
                1000.));
        manager.add(new DoubleProperty("B2 (stock of second server resource)", new DorbeniaModelB2Provider(this), -1000.,
                1000.));
        manager.add(new DoubleProperty("Alfa1 (interest of credit)", new DorbeniaModelAlfa1Provider(this), -1000., 1000.));
        manager.add(new DoubleProperty("Alfa2 (yield of deposit)", new DorbeniaModelAlfa2Provider(this), -1000., 1000.));
        manager.add(new DoubleProperty("Eps (nonlinearity stabilizing  resource charges)",
                new DorbeniaModelEpsProvider(this), -1000., 1000.));
        manager.add(new DoubleProperty("C0 (critical cost, when customer leaves service system)",
                new DorbeniaModelC0Provider(this), -1000., 1000.));
        // A and M are edited through Integer-valued providers with a range of 1 to 1000, unlike
        // the Double-valued entries.
        manager.add(new IntProperty("A (average number of clients per time unit)", new DorbeniaModelAProvider(this), 1,
                1000));
        manager.add(new IntProperty("M (number of conditional time units)", new DorbeniaModelMProvider(this), 1, 1000));
        manager.add(new DoubleProperty("Z01 (efficiency of first server)", new DorbeniaModelZ01Provider(this), -1000.,
                1000.));
        manager.add(new DoubleProperty("Z11 (efficiency of first server resource when used by first  server)",
                new DorbeniaModelZ11Provider(this), -1000., 1000.));
        manager.add(new DoubleProperty("Z21 (efficiency of second  server resource when used by first sever)",
                new DorbeniaModelZ21Provider(this), -1000., 1000.));
        manager.add(new DoubleProperty("Z02 (efficiency of second server)", new DorbeniaModelZ02Provider(this), -1000.,
                1000.));
        manager.add(new DoubleProperty("Z12 (efficiency of first  server resource when used by second sever)",
                new DorbeniaModelZ12Provider(this), -1000., 1000.));
        manager.add(new DoubleProperty("Z22 (efficiency of second server resource when used by second  server)",
                new DorbeniaModelZ22Provider(this), -1000., 1000.));
        // A zero or negative step would keep the counting loops in f from ever passing their upper
        // bound, so the step entries accept only positive values.
        manager.add(new DoubleProperty("X1Step (step of change of resource x1)", new DorbeniaModelX1StepProvider(this),
                Double.MIN_VALUE, 1000.));
        manager.add(new DoubleProperty("X2Step (step of change of resource x2)", new DorbeniaModelX2StepProvider(this),
                Double.MIN_VALUE, 1000.));
        manager.add(new DoubleProperty("Y1Step (step of change of first server service charge)",
                new DorbeniaModelY1StepProvider(this), Double.MIN_VALUE, 1000.));
        manager.add(new DoubleProperty("Y2Step (step of change of second server service charge)",
                new DorbeniaModelY2StepProvider(this), Double.MIN_VALUE, 1000.));
        manager.add(new DoubleProperty("P1Step (step of change of charge of first server  resource x11)",
                new DorbeniaModelP1StepProvider(this), Double.MIN_VALUE, 1000.));
        manager.add(new DoubleProperty("P2Step (step of change of charge of second server  resource x22)",
                new DorbeniaModelP2StepProvider(this), Double.MIN_VALUE, 1000.));
    }

    // multidimensional space
    public Domain domain() {
        return domain;
    }

    // calculations
    public IResult f(Point point) {
        // firstTime is cleared at the end of this block, so the setup runs once per model
        // instance.
        if (firstTime == 1) {// first call: count grid points and set up the market
            pointnum = new int[10];
            for (int ui = 0; ui < 10; ui++) {
                pointnum[ui] = 0;
            }
            // Each loop counts min, min+step, and so on up to max inclusive; for example, min 0,
            // max 16 and step 1 give 17 values.
            for (double x11 = domain().min[0]; x11 <= domain().max[0]; x11 += X1Step) {
                pointnum[2] = pointnum[2] + 1;
            }
            for (double x21 = domain().min[7]; x21 <= domain().max[7]; x21 += X1Step) {
                pointnum[3] = pointnum[3] + 1;
            }
            for (double x12 = domain().min[6]; x12 <= domain().max[6]; x12 += X2Step) {
                pointnum[4] = pointnum[4] + 1;
            }
            for (double x22 = domain().min[3]; x22 <= domain().max[3]; x22 += X2Step) {
                pointnum[5] = pointnum[5] + 1;
            }
            for (double y1 = domain().min[1]; y1 <= domain().max[1]; y1 += Y1Step) {
                pointnum[6] = pointnum[6] + 1;
            }
            for (double y2 = domain().min[4]; y2 <= domain().max[4]; y2 += Y2Step) {
                pointnum[7] = pointnum[7] + 1;
            }
            for (double p1 = domain().min[2]; p1 <= domain().max[2]; p1 += P1Step) {
                pointnum[8] = pointnum[8] + 1;
            }
            for (double p2 = domain().min[5]; p2 <= domain().max[5]; p2 += P2Step) {
                pointnum[9] = pointnum[9] + 1;
            }
            // Every parameter is copied before market.Initialize() runs, so initialization sees
            // the values set in the property sheet.
            market = new DorbeniaMarket(domain);
            market.B1 = B1;
            market.B2 = B2;
            market.Alfa1 = Alfa1;
            market.Alfa2 = Alfa2;
            market.Eps = Eps;
            market.C0 = C0;
            market.A = A;
            market.M = M;
            market.Z01 = Z01;
            market.Z11 = Z11;
            market.Z21 = Z21;
            market.Z02 = Z02;
            market.Z12 = Z12;
            market.Z22 = Z22;
            market.X1Step = X1Step;
            market.X2Step = X2Step;
            market.Y1Step = Y1Step;
            market.Y2Step = Y2Step;
            market.P1Step = P1Step;
            market.P2Step = P2Step;
            market.Initialize();
            // Set to -1 so that the increment after the first evaluation makes it 0.
            curriter = -1;
            firstTime = 0;
            // The header is printed once; each new best result adds a block under it.
            System.out.println("-----------------------------------------");
            System.out.println("BEST RESULTS");
            System.out.println("-----------------------------------------");
        }

        // The value from maximizeProfit is both the returned objective and the value compared with
        // bestdiff; the server state it leaves behind is what gets logged and saved.
        double difference = market.maximizeProfit(point);
        curriter += 1;
        // Rounds each profit to three decimals: 12.34567 × 1000 = 12345.67, Math.round gives
        // 12346, and dividing by the double 1000. yields 12.346.
        mylog.addElement(
                new LogAll((Math.round((market.serverList[0].profit()) * (1000.))) / (1000.), // server
                                                                                                         // profit
                        (Math.round((market.serverList[1].profit()) * (1000.))) / (1000.)));
        // The strict comparison keeps the earliest of several points with an equal difference.
        if (difference < bestdiff) {// save best sulution
            bestdiff = difference;
            bestf = (Math.round((difference) * (1000.))) / (1000.);
            bestX11 = (Math.round((market.serverList[0].getX1()) * (1000.))) / (1000.);
            bestY1 = (Math.round((market.serverList[0].getY()) * (1000.))) / (1000.);
            bestP1 = (Math.round((market.serverList[0].getP()) * (1000.))) / (1000.);
            bestX22 = (Math.round((market.serverList[1].getX2()) * (1000.))) / (1000.);
            bestY2 = (Math.round((market.serverList[1].getY()) * (1000.))) / (1000.);
            bestP2 = (Math.round((market.serverList[1].getP()) * (1000.))) / (1000.);
            bestX12 = (Math.round((market.serverList[0].getX2()) * (1000.))) / (1000.);
            bestX21 = (Math.round((market.serverList[1].getX1()) * (1000.))) / (1000.);
            bestv1 = (Math.round((market.serverList[0].getvi()) * (1000.))) / (1000.);
            bestv2 = (Math.round((market.serverList[1].getvi()) * (1000.))) / (1000.);
            bestu1 = (Math.round((market.serverList[0].profit()) * (1000.))) / (1000.);
            bestu2 = (Math.round((market.serverList[1].profit()) * (1000.))) / (1000.);
            // Positive when the two servers together use more of resource 1 than the market's
            // stock GetB1(), negative when some is left over; cond2 does the same for resource 2.
            bestcond1 = (Math.round((market.serverList[0].getX1()
                    + market.serverList[1].getX1() - market.GetB1()) * (1000.))) / (1000.);
            bestcond2 = (Math.round((market.serverList[0].getX2()
                    + market.serverList[1].getX2() - market.GetB2()) * (1000.))) / (1000.);
            bestiter = curriter;
            // Served counts and clientsGone are integers and are stored without rounding.
            bestserved1 = market.serverList[0].getServedClients();
            bestserved2 = market.serverList[1].getServedClients();
            bestgone = market.clientsGone;
            System.out.println("-----------------------------------------");
            System.out.print("iter= ");
            System.out.println(bestiter);
            System.out.print("f= ");
            System.out.println(bestf);
            System.out.print("X11= ");
            System.out.println(bestX11);
            System.out.print("Y1= ");
            System.out.println(bestY1);
            System.out.print("P1= ");
            System.out.println(bestP1);
            System.out.print("X22= ");
            System.out.println(bestX22);
            System.out.print("Y2= ");
            System.out.println(bestY2);
            System.out.print("P2= ");
            System.out.println(bestP2);
            System.out.print("X12= ");
            System.out.println(bestX12);
            System.out.print("X21= ");
            System.out.println(bestX21);
            System.out.println();
            System.out.print("v1= ");
            System.out.println(bestv1);
            System.out.print("v2= ");
            System.out.println(bestv2);
            System.out.print("u1= ");
            System.out.println(bestu1);
            System.out.print("u2= ");
            System.out.println(bestu2);
            System.out.print("cond1= ");
            System.out.println(bestcond1);
            System.out.print("cond2= ");
            System.out.println(bestcond2);
            System.out.print("served1= ");
            System.out.println(bestserved1);
            System.out.print("served2= ");
            System.out.println(bestserved2);
            System.out.print("gone= ");
            System.out.println(bestgone);
        }

        // Returns the unrounded difference, so the caller gets full precision even though the
        // stored and printed values are rounded.
        return new SimpleResult(difference);
    }

    /**
     * Scans both profits of every logged call; on an empty log it returns the starting value of
     * -9999, and it never returns less than that.
     */
    public double getProfitsMax() {// maximum of profit in iteration cycle
        double mm = -9999.;
        for (int i = 0; i < mylog.size(); i++) {
            if (((LogAll) mylog.elementAt(i)).profit1 > mm) {
                mm = ((LogAll) mylog.elementAt(i)).profit1;
            }
            if (((LogAll) mylog.elementAt(i)).profit2 > mm) {
                mm = ((LogAll) mylog.elementAt(i)).profit2;
            }
        }
        return mm;
    }

    /**
     * Mirrors getProfitsMax: it returns 9999 on an empty log and never returns more than that.
     */
    public double getProfitsMin() {// minimal of profit in iteration cycle
        double mm = 9999.;
        for (int i = 0; i < mylog.size(); i++) {
            if (((LogAll) mylog.elementAt(i)).profit1 < mm) {
                mm = ((LogAll) mylog.elementAt(i)).profit1;
            }
            if (((LogAll) mylog.elementAt(i)).profit2 < mm) {
                mm = ((LogAll) mylog.elementAt(i)).profit2;
            }
        }
        return mm;
    }

    /**
     * i selects the server, 0 or 1 as in f; the profit reflects the market's current state, not
     * the stored best.
     */
    public double getServerProfit(int i) {
        return market.serverList[i].profit();
    }

    public DorbeniaMarket getDorbeniaMarket() {
        return market;
    }

    /**
     * Returns the model constructed last, or null if no model has been constructed.
     */
    public static DorbeniaModel getDorbeniaModel() {
        return gDorbeniaModel;
    }
}
