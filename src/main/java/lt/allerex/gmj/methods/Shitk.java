/*
 * Minimizes the value task.f returns over the domain's box, with optional general constraints, by
 * a sequential quadratic programming loop, and logs every iterate to a ResultLogger. run builds
 * the start Result from the domain's default point. nlpql and nlpql1 size and allocate the work
 * arrays and clamp the start into the box, and nlpql2 runs the iterations: evaluate and gradient
 * (forward differences) supply values and derivatives, ql with zqpcvx solves the quadratic
 * subproblem for a step and multipliers, merit and lineSearch choose the step length, and a damped
 * BFGS formula updates the matrix held in c. Most vectors are 1-based with slot 0 unused, while
 * matrices such as c and dg are flat column-major arrays read as [i + j*ld - (ld + 1)], so entry
 * (1,1) sits at index 0. State passes between methods only through these arrays and the Result x,
 * whose point is changed in place; counter is the only field this class changes while running.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.Task;

public class Shitk extends ShitMethodBase
{
    private static final int c__1 = 1;
    private static final int c__2 = 2;
    private static final int c__0 = 0;
    private static final int TRUE = 1;
    private static final int FALSE = 0;
    /**
     * Status that would make nlpql2 skip the subproblem when shop returns it; shop as written
     * always returns NO_EXIT_MET, so every pass of the main loop goes on to solve a subproblem.
     */
    private static final int EXIT_MET = 19;
    private static final int NO_EXIT_MET = 20;
    private static final int LRsWa = 40;
    /**
     * Sequence number for logged results: run numbers the starting entry 0 without advancing it,
     * and shop logs with the current value and then increments it.
     */
    private int counter = 0;

    public Shitk()
    {
        // Defaults: at most 40 major iterations and no general constraints, under which nlpql2
        // only keeps the point inside the domain box. MParameter is the constraint count m and
        // MEParameter the count me of leading equality rows, both passed to nlpql.
        iterations = 40;
        MParameter = 0;
        MEParameter = 0;
    }

    /**
     * M > 0: objective and all constraints, M == 0: objective only,
     * M < 0: only constraint number -M, returned as the value.
     */
    private void evaluate(int M, int mmax, double cp[], Result x, Task task)
    {
        int n = x.point.x.length;

        // With M > 0 the task.f value and constraints 1..M are all computed at x.point; cp is
        // 1-based, so constraint j, numbered from 0 by the domain, is stored in cp[j] and cp[0] is
        // never written here.
        if (M > 0)
        {
            x.value = task.f(x.point);

            for (int j = 1; j <= M; j++)
            {
                cp[j] = task.domain().constraintAt(j - 1, x.point);
            }
            return;
        }
        // M == 0 refreshes only x.value and leaves cp as it is; gradient relies on this to read
        // the value at a shifted point without disturbing the constraint values.
        if (M == 0)
            x.value = task.f(x.point);
        else
        {
            // For M < 0 only constraint -M is computed: with M = -3, temp keeps cp[3], cp[3]
            // receives constraint index 2 at the current point, x.value is set from it, and
            // cp[3] is restored from temp before returning.
            double temp = cp[-M];
            cp[-M] = task.domain().constraintAt(-M - 1, x.point);
            x.value = new SimpleResult(cp[-M]);

            cp[-M] = temp;
            return;
        }

    }

    /**
     * Forward difference gradients of the objective and of the flagged constraints.
     */
    private int gradient(int M, int mmax, Result x, double cp[], double cpg[], double gradc[], short flags[], Task task)
    {

        int n = x.point.x.length;

        // sfun0 is the floor of the step scale, so coordinates near zero still get a step of at
        // least eta.
        double sfun0 = 1.0;
        double eta = 1.E-7;
        // Jacobian entries are stored column-major in gradc with leading dimension ldg and read as
        // gradc[ii + j*ldg - ldg1], that is offset (ii - 1) + (j - 1)*ldg from 0; with ldg = 3,
        // row 2 of column 4 sits at index 10. nlpql2 passes its mmax here.
        int ldg = mmax;
        int ldg1 = ldg + 1;

        // Each coordinate is shifted once, in place in x.point, and put back at the end of its
        // pass, so on return x.point and the value held in x.value match what they were on entry.
        for (int j = 1; j <= n; j++)
        {
            // Relative forward-difference step h = 1e-7 * max(1, |x_j|): x_j = 250 gives h =
            // 2.5e-5, while x_j = 0.3 gives h = 1e-7.
            double h = eta * Math.max(sfun0, Math.abs(x.point.x[j - 1]));
            // hInv is 1/h, so each difference quotient is a product rather than a division.
            double hInv = sfun0 / h;

            x.point.x[j - 1] += h;

            // The value at the unshifted point is saved before evaluate(0, ...) overwrites x.value
            // with the value at the shifted point; putting it back keeps x.value valid for the
            // constraint differences and for the caller.
            double valueAtX = x.value.fx();
            evaluate(0, mmax, cp, x, task);

            double valueShifted = x.value.fx();

            x.value = new SimpleResult(valueAtX);
            // cpg[j] = (value at x + h e_j - value at x) / h, stored 1-based so df[1..n] holds the
            // gradient.
            cpg[j] = (valueShifted - x.value.fx()) * hInv;
            // Without constraints the coordinate is put back here and the constraint loop is
            // skipped; the restore at the end of the pass is then not reached.
            if (M == 0)
            {
                x.point.x[j - 1] -= h;
                continue;
            }

            for (int ii = 1; ii <= M; ii++)
            {
                // Only rows set in flags are recomputed. nlpql2 passes liwa, which starts with
                // every row flagged and is later cleared by merit job 1 for inequalities with zero
                // multiplier and value above acc, so those rows keep their earlier Jacobian
                // entries.
                if (flags[ii] != 0)
                {
                    double savedValue = x.value.fx();
                    // evaluate(-ii, ...) returns the shifted constraint value through x.value,
                    // which is saved in savedValue beforehand and put back right after.
                    evaluate(-ii, mmax, cp, x, task);

                    double constraintShifted = x.value.fx();
                    x.value = new SimpleResult(savedValue);
                    // Difference quotient for row ii, column j, scaled by 1/h like the objective
                    // entry.
                    gradc[ii + j * ldg - ldg1] = (constraintShifted - cp[ii]) * hInv;
                }
            }
            // restore the perturbed coordinate
            x.point.x[j - 1] -= h;
        }

        // Always returns 0; the results are left in cpg and gradc.
        return 0;


    }


    /**
     * Step-length control for the merit function, driven by repeated calls: each call either
     * starts a search or judges the trial evaluated since the last call, and all state lives in
     * the six uk slots. nlpql2 packs alpha, dmerit, the trial count, the flag and w[6], w[7] into
     * slots 0 to 5; fs is the step bound, fu the current merit value, fmin the decrease factor,
     * acc the smallest shrink factor and maxnpi the trial limit. Always returns 0; the outcome is
     * the flag in slot ALFDX.
     */
    private int lineSearch(double uk[], double fs, double fu, double fmin, double acc, int maxnpi)
    {

        int ALPN = 0;
        int ALFA = 1;
        int NFEA = 2;
        int ALFDX = 3;
        int FM = 4;
        int DELTA = 5;
        // Slot ALFDX is -1 while a trial step is pending; any other value, such as the 0 nlpql2
        // stores before the first call, starts a new search in the else branch.
        if (uk[ALFDX] == -1)
        {
            // After maxnpi trials the search gives up with flag 1, which nlpql2 answers by
            // recording mode 4.
            if (uk[NFEA] >= maxnpi)
            {
                uk[ALFDX] = 1.0;
                return 0;
            }
            else
            {
                // tmp is the merit change since the search began, and ALFA holds the predicted
                // change for the current step, so the trial is rejected unless the merit fell by
                // at least fmin times the prediction.
                double tmp = fu - uk[FM];
                if (tmp > fmin * uk[ALFA])
                {
                    // Quadratic interpolation of the shrink factor, never below acc: with ALFA =
                    // -2 and tmp = 1 the factor is max(acc, -1 / -3) = 1/3 for acc = 0.1, so the
                    // step and the prediction both shrink to a third.
                    uk[DELTA] = Math.max(acc, (uk[ALFA] * 0.5) / (uk[ALFA] - tmp));
                    uk[ALPN] = uk[DELTA] * uk[ALPN];
                    uk[NFEA] += 1;
                    uk[ALFA] *= uk[DELTA];
                    uk[ALFDX] = -1;
                    return 0;
                }
                else
                {
                    // Sufficient decrease: flag 0 tells nlpql2 to accept the point it has already
                    // set at xOld + alpha * dir.
                    uk[ALFDX] = 0.0;
                    return 0;
                }
            }

        }
        else
        {
            // New search: FM records the merit value at the start, the step starts at fs and the
            // trial count becomes 1; ALFA, the directional derivative, is multiplied by fs to
            // become the predicted change of that first step.
            uk[FM] = fu;
            uk[NFEA] = 0.0;
            uk[ALPN] = fs;
            uk[DELTA] = uk[ALPN];
            uk[NFEA] += 1;
            uk[ALFA] *= uk[DELTA];
            // Flag -1 makes nlpql2 evaluate the trial point and call again with its merit value.
            uk[ALFDX] = -1;
            return 0;

        }
    }


    /**
     * job 1: flags of active inequalities, job 2: penalty update,
     * job 3: merit function value into f[0], job 4: merit function gradient into dphi.
     */
    private int merit(int job, int m, int me, int ldg, int mnn, int lmod, double acc, double r[], Result x, double df[], double g[], double dg[], double mult[], double qpMult[], Task task, double f[], double dphi[], short flags[], double w[], short wa[])
    {

        int n = x.point.x.length;
        double zero = 0.0;
        // r1mach(1) returns Double.MIN_VALUE here, so tests against epmach amount to checks for a
        // positive value.
        double epmach = r1mach(1);
        double whalf = 0.5;
        final double one = 1.0;
        // Offset for the column-major Jacobian dg, read as dg[row + col*ldg - ldg1].
        int ldg1 = ldg + 1;

        // Job 1 marks which inequalities count for the next gradient: a row is unflagged only when
        // its multiplier is exactly zero and its value exceeds acc, so mult 0 with g = 0.5 gives 0
        // while mult 0 with g = 0 stays 1; equality rows 1..me keep their flags.
        if (job == 1)
        {
            if (m != 0 && me != m)
            {
                for (int ii = me + 1; ii <= m; ii++)
                {
                    flags[ii] = 1;
                    if (mult[ii] == zero && g[ii] > acc)
                        flags[ii] = 0;
                }
                return 0;
            }
            return 0;
        }
        // Job 2 adapts the penalties r[1..mnn] from w[1] = dir^T B dir, w[2] = the extra-variable
        // value, w[3] = the upper limit and w[4] = the iteration number, all stored by nlpql2 just
        // before the call.
        if (job == 2)
        {
            double targg = w[3];
            if (w[1] > epmach)
            {
                // (m << 1) is 2m: with m = 2, w[1] = 0.5 and w[2] = 0 this gives targg = 4 / 1.5,
                // about 2.67; when w[1] is not positive targg stays at the limit w[3].
                targg = (m << 1) / (w[1] + (one - w[2]));
            }

            for (int ii = 1; ii <= mnn; ii++)
            {
                double diff = qpMult[ii] - mult[ii];
                // Each penalty becomes the larger of the capped target targg * (u - v)^2 and
                // min(r, iter * sqrt(r)); the second term lets r fall when r exceeds iter squared,
                // e.g. r = 4 at iteration 1 gives min(4, 2) = 2, while at iteration 2 it stays 4.
                r[ii] = Math.max(Math.min(w[3], targg * (diff * diff)), Math.min(r[ii], w[4] * Math.sqrt(r[ii])));
            }
            return 0;
        }
        // Any other job value does nothing.
        if (job != 3 && job != 4)
            return 0;

        // wa is rebuilt for both job 3 and job 4, so the value and the gradient use the same
        // split: equalities always take the quadratic branch, and an inequality leaves it once g >
        // mult / r.
        if (m != 0)
        {
            for (int ii = 1; ii <= m; ii++)
            {
                wa[ii] = 1;
                if (ii > me && g[ii] > mult[ii] / r[ii])
                    wa[ii] = 0;
            }
        }
        if (job != 4)
        {
            f[0] = x.value.fx();
            if (m != 0)
            {
                for (int ii = 1; ii <= m; ii++)
                {
                    double term;
                    // The two branches join continuously at g = mult / r: with mult = 1 and r = 2,
                    // g = 0.5 gives (1 - 0.5) * 0.5 = 0.25 on the first branch and 0.5 * 1 / 2 =
                    // 0.25 on the second.
                    if (wa[ii] != 0)
                        term = (mult[ii] - whalf * r[ii] * g[ii]) * g[ii];
                    else
                        term = whalf * mult[ii] * mult[ii] / r[ii];
                    f[0] -= term;
                }
            }
            // Bound multipliers and penalties follow the general ones: the lower bound of
            // coordinate ii at index m + ii, the upper bound at m + n + ii.
            int mn = m + n;
            for (int ii = 1; ii <= n; ii++)
            {
                double rl = r[m + ii];
                double rlInv = one / rl;
                double ru = r[mn + ii];
                double ruInv = one / ru;
                double bl = mult[m + ii];
                double bu = mult[mn + ii];
                // tl and tu are the distances to the lower and upper box limits, handled like
                // inequality values with the same two-branch term.
                double tl = x.point.x[ii - 1] - task.domain().min[ii - 1];
                double tu = task.domain().max[ii - 1] - x.point.x[ii - 1];
                if (tl <= bl * rlInv)
                    f[0] -= (bl - whalf * rl * tl) * tl;
                if (tl > bl * rlInv)
                    f[0] -= whalf * rlInv * bl * bl;
                if (tu <= bu * ruInv)
                    f[0] -= (bu - whalf * ru * tu) * tu;
                if (tu > bu * ruInv)
                    f[0] -= whalf * ruInv * bu * bu;
            }
            return 0;
        }

        // Job 4: dphi[1..n] is the merit gradient with respect to x, and dphi[n + k] its
        // derivative with respect to multiplier k in the order of mult, so nlpql2 can dot dphi
        // with the joint move (dir, u - v).
        for (int ii = 1; ii <= n; ii++)
        {
            dphi[ii] = df[ii];
            double summa = zero;
            if (m != 0)
            {
                for (int ida = 1; ida <= m; ida++)
                {
                    // Only constraints on the quadratic branch contribute here; off it their merit
                    // term does not depend on x.
                    if (wa[ida] != 0)
                        summa += dg[ida + ii * ldg - ldg1] * (mult[ida] - r[ida] * g[ida]);
                }
            }
            dphi[ii] -= summa;
        }
        if (m != 0)
        {
            for (int ida = 1; ida <= m; ida++)
            {
                // Derivative with respect to the multiplier: -g on the quadratic branch, -mult / r
                // off it.
                if (wa[ida] != 0)
                    dphi[n + ida] = -g[ida];
                if (wa[ida] == 0)
                    dphi[n + ida] = -mult[ida] / r[ida];
            }
        }
        int mn = m + n;
        for (int ii = 1; ii <= n; ii++)
        {
            double bl = mult[m + ii];
            double bu = mult[mn + ii];
            double tl = x.point.x[ii - 1] - task.domain().min[ii - 1];
            double tu = task.domain().max[ii - 1] - x.point.x[ii - 1];
            double rl = r[m + ii];
            double rlInv = one / rl;
            double ru = r[mn + ii];
            double ruInv = one / ru;
            // tl grows with x and tu shrinks, hence the opposite signs of the two x corrections;
            // dphi[m + n + ii] and dphi[mnn + ii] are the multiplier slots n + (m + ii) and n + (m
            // + n + ii).
            if (tl <= bl * rlInv)
                dphi[ii] = dphi[ii] - bl + rl * tl;
            if (tu <= bu * ruInv)
                dphi[ii] = dphi[ii] + bu - ru * tu;
            if (tl <= bl * rlInv)
                dphi[mn + ii] = -tl;
            if (tl > bl * rlInv)
                dphi[mn + ii] = -bl * rlInv;
            if (tu <= bu * ruInv)
                dphi[mnn + ii] = -tu;
            if (tu > bu * ruInv)
                dphi[mnn + ii] = -bu * ruInv;
        }
        // Returns 0 for every job; the results go into flags, r, f[0] or dphi.
        return 0;

    }

    /**
     * Derives index sizes and work lengths, allocates the 1-based vectors the main loop keeps
     * across iterations, clamps the starting point into the box and hands everything to nlpql2,
     * whose Result it returns. mnn = m + 2n counts the general constraints plus one lower and one
     * upper bound per variable and is the length of every multiplier and penalty vector.
     */
    private Result nlpql1(int m, int me, int mmax, int ldc, int mnn2, Result x, double g[], double df[], double dg[], double u[], Task task, double c[], double diag[], double acc, double scbou, int maxfun, int maxit, int iprint, int lwa, int lkwa, short liwa[], int lactiv, short active[], ResultLogger logger)
    {

        int n = x.point.x.length;
        int n1 = n + 1;
        int nint1 = mmax + 5;
        int nint2 = nint1 + 1;
        int nint3 = nint1 + 2;
        int nint4 = nint1 + 3;
        int nint5 = nint1 + 4;
        int nint6 = nint1 + 5;
        int nint7 = nint1 + 6;
        int mnn = m + n + n;
        int lmod = n + mnn;
        // lwaRest subtracts these slot sizes from lwa; nlpql2 takes 40 more and ql sizes its work
        // array from the rest. For n = 2, m = 0 and lwa = 1000 from run, nlpql passes 975 and this
        // gives 975 - 51 = 924.
        int lwaRest = lwa - (1 + mmax + 1 + 1 + 1 + 1 + 1 + 1 + 1 + mnn + n1 + n + n1 + n + n + n + n + n1 + n1 + mnn
                + mnn + n + mnn + 1 + mmax);
        // Integer work length for the subproblem; nlpql2 reserves 10 more from it.
        int liwork = lkwa - 7;

        // All vectors here are 1-based; those of length n1 + 1 leave room for the extra variable n
        // + 1 of the extended subproblem.
        double v[] = new double[mnn + 1];
        double dir[] = new double[n1 + 1];
        double lagGrad[] = new double[n + 1];
        double qpLinear[] = new double[n1 + 1];
        double bd[] = new double[n + 1];
        double yv[] = new double[n + 1];
        double xOld[] = new double[n + 1];
        double lagGradOld[] = new double[n + 1];
        double lower[] = new double[n1 + 1];
        double upper[] = new double[n1 + 1];
        double vOld[] = new double[mnn + 1];
        // dphi holds n derivatives with respect to x followed by mnn with respect to the
        // multipliers.
        double dphi[] = new double[mnn + n + 1];
        double penalty[] = new double[mnn + 1];
        double gScale[] = new double[mmax + 1];
        double fSaved[] = new double[2];
        double gSaved[] = new double[mmax + 1];
        // Scratch passed to merit: slots 1 to 4 carry penalty-update inputs and slots 6 and 7
        // line-search state between calls.
        double w[] = new double[LRsWa];
        int iwork[] = new int[liwork];

        // These zero values only seed the matching nlpql2 parameters.
        int state1 = 0, state2 = 0, ifqp = 0, state4 = 0, lineEvals = 0, lineFlag = 0, state7 = 0;
        double meritInit = 0.0, dfd = 0.0, dbd = 0.0, stepBound = 0.0, alpha = 0.0, fScale = 0.0, dmerit = 0.0;
        int flag1 = 0, flag2 = 0, flag3 = 0, flag4 = 0, flag5 = 0, savedState = 0;
        // As nlpql2 receives them: acc0 is the BFGS damping factor, rho0 the first weight of the
        // extra variable, bnd the starting penalty, rhom the penalty ceiling, gf the cap on the
        // extra-variable weight and on penalties in restart mode, eta the limit on the extra
        // variable, gmali the smallest shrink factor, armijo the decrease factor and theta the
        // step cap.
        double acc0 = 0.2;
        double rho0 = 1.0;
        double ten = 10.0;
        double bnd = 0.01;
        double gf = 1E6;
        double rhom = 1E9;
        double eta = 0.9;
        double gmali = 0.1;
        double armijo = 0.0001;
        double theta = 1.0;
        int niter = maxit;
        int halfIter = maxit / 2;
        int mode = 0;
        fSaved[0] = 0.0;

        // move the starting point into the box
        for (int i = 0; i < n; i++)
        {

            // The clamp changes x.point in place, so the caller's point is already inside [min,
            // max] before the first evaluation.
            if (x.point.x[i] < task.domain().min[i])
                x.point.x[i] = task.domain().min[i];
            if (x.point.x[i] > task.domain().max[i])
                x.point.x[i] = task.domain().max[i];
        }


        // fSaved is passed as its single value; nlpql2 works on its own copy.
        return nlpql2(m, me, mmax, ldc, x, g, df, dg, u, task, c, diag, acc, scbou, maxfun, niter, mode, acc0, rho0,
                ten, bnd, rhom, gf, eta, gmali, armijo, theta, v, dir, lagGrad, qpLinear, bd, yv, xOld, lagGradOld,
                lower, upper, vOld, dphi, penalty, gScale, fSaved[0], gSaved, w, lwaRest, n1, mnn, mnn2, lmod, state1,
                state2, ifqp, state4, lineEvals, lineFlag, state7, iwork, liwork, meritInit, dfd, dbd, stepBound,
                alpha, fScale, dmerit, liwa, nint1, (short) flag1, (short) flag2, (short) flag3, (short) flag4,
                (short) flag5, (short) savedState, active, logger);
    }

    /**
     * Main iteration. Each pass of the outer while loop logs the point, solves the quadratic
     * subproblem for a direction dir and multipliers u, runs the stopping tests, raises penalties
     * until dir descends on the merit function, searches along dir, re-evaluates at the accepted
     * point and updates the matrix in c. Values are held scaled by fScale and gScale while
     * iterating and unscaled for logging and return. The method leaves at the iteration limit or
     * through the returns after the stopping tests.
     */
    private Result nlpql2(int m, int me, int mmax, int ldc, Result x, double g[], double df[], double dg[], double u[], Task task, double c[], double diag[], double acc, double scbou, int maxfun, int maxit, int mode, double bfgsFactor, double rhoInit, double ten, double penaltyInit, double penaltyMax, double rhoMax, double eta, double alphaMin, double armijo, double stepMax, double v[], double dir[], double lagGrad[], double qpLinear[], double bd[], double yv[], double xOld[], double lagGradOld[], double lower[], double upper[], double vOld[], double dphi[], double penalty[], double gScale[], double fSaved, double gSaved[], double w[], int lwaRest, int n1, int mnn, int mnn2, int lmod, int state1, int state2, int ifqpInit, int state4, int lineEvals, int lineFlag, int state7, int iwork[], int liwork, double meritInit, double dfd, double dbd, double stepBound, double alpha, double fScale, double dmerit, short liwa[], int nint1, short flag1, short flag2, short flag3, short flag4, short flag5, short savedState, short active[], ResultLogger logger)
    {
        int n = x.point.x.length;
        double zero = 0.0;
        double one = 1.0;
        double two = 2.0;
        double epmach = r1mach(1);
        double huge = r1mach(2);
        int mn = m + n;
        int me1 = me + 1;
        int n2 = n + n;
        // Work lengths left for ql after the slots this method keeps for itself.
        int lwaQp = lwaRest - LRsWa;
        int liwaQp = liwork - 10;
        int mmax1 = mmax + 1;
        int first = 1;
        // sqrtAcc bounds the allowed constraint violation and its own square root, acc to the
        // power 1/4, bounds gradient sizes; with acc = 1e-7 these are about 3.2e-4 and 0.018.
        double sqrtAcc = Math.sqrt(acc);
        double rho = rhoInit;
        double meritValue[] = new double[10];
        double dirNorm = zero;
        double xNorm = zero;
        int restarts = 0;
        int ifqp = ifqpInit;
        // Range of u entries shifted down one slot after an extended subproblem, from m + n + 2 to
        // m + 2n + 1.
        int uFrom = m + n1 + 1;
        int uTo = m + n1 + n;
        int ldc1 = ldc + 1;
        // dg has leading dimension mmax, matching the mmax passed to gradient and merit.
        int ldg = mmax;
        int ldg1 = ldg + 1;
        // extended is 1 after an extended subproblem; restartMode is 1 while the direction comes
        // from the box-only subproblem on the merit gradient.
        int extended = 0;
        int restartMode = 0;
        int nfunc = 0;
        int ngrad = 0;
        int iter = 0;
        int nqp = 0;
        int retries = 0;

        // Every constraint row is flagged so the first gradient call fills the whole Jacobian.
        if (m != 0)
        {
            for (int j = 1; j <= m; j++)
                liwa[j] = 1;
        }
        // g[1..m] receives the constraint values; with m = 0 evaluate takes its value-only branch.
        evaluate(m, mmax, g, x, task);
        gradient(m, mmax, x, g, df, dg, liwa, task);

        // scaling of objective and constraints
        int scaleF = 0;
        int scaleG = 0;
        // Large values are scaled by 1/sqrt|value|: a value of 4e6 gives fScale = 5e-4, so the
        // value and df are used as 2000 and df / 2000 from here on; below scbou nothing is scaled.
        if (Math.abs(x.value.fx()) >= scbou)
        {
            scaleF = 1;
            if (scbou > zero)
                fScale = one / Math.sqrt(Math.abs(x.value.fx()));
            x.value = new SimpleResult(fScale * x.value.fx());
            for (int j = 1; j <= n; j++)
                df[j] = fScale * df[j];
        }
        if (m != 0)
        {
            for (int j = 1; j <= m; j++)
            {
                // One constraint of size at least scbou turns on scaling for all rows, each by
                // 1/max(1, sqrt|g_j|): g_j = 2500 gives 1/50, while g_j = 0.25 gives 1 and is left
                // as it is.
                if (Math.abs(g[j]) >= scbou)
                    scaleG = 1;
            }
            if (scaleG != 0)
            {
                for (int j = 1; j <= m; j++)
                {
                    if (scbou > zero)
                        gScale[j] = one / Math.max(one, Math.sqrt(Math.abs(g[j])));
                    g[j] = gScale[j] * g[j];
                    for (int k = 1; k <= n; k++)
                        dg[j + k * ldg - ldg1] = gScale[j] * dg[j + k * ldg - ldg1];
                }
            }
        }
        // The start counts as one function and one gradient evaluation.
        nfunc++;
        ngrad++;

        // initial quasi-Newton matrix and multipliers
        qpLinear[n1] = zero;
        // The extra variable carries no linear cost; only the weight rhoInit in c(n1, n1) prices
        // it in the extended subproblem.
        df[n1] = zero;
        // c is the (n + 1) by (n + 1) quasi-Newton matrix, column-major with leading dimension ldc
        // = n1; it starts as the identity on the x block with zero coupling to the extra variable.
        for (int j = 1; j <= n; j++)
        {
            // dir starts as steepest descent, -df.
            dir[j] = -df[j];
            c[n1 + j * ldc - ldc1] = zero;
            c[j + n1 * ldc - ldc1] = zero;
        }
        c[n1 + n1 * ldc - ldc1] = rhoInit;
        for (int j = 1; j <= n; j++)
        {
            qpLinear[j] = df[j];
            diag[j] = one;
            for (int k = 1; k <= n; k++)
                c[j + k * ldc - ldc1] = zero;
            c[j + j * ldc - ldc1] = one;
        }
        // Penalties start at penaltyInit and the multiplier estimates v at zero.
        for (int j = 1; j <= mnn; j++)
        {
            penalty[j] = penaltyInit;
            v[j] = zero;
        }
        meritValue[0] = meritInit;
        // meritValue is scratch: slot 0 passes phi into and out of merit, and slots 0 to 5 are
        // later reused as the lineSearch state.
        merit(3, m, me, mmax, mnn, lmod, acc, penalty, x, df, g, dg, v, u, task, meritValue, dphi, liwa, w, active);
        double phi = meritValue[0];

        while (true)
        {
            int converged = 0;
            if (scaleF != 0)
                x.value = new SimpleResult(x.value.fx() / fScale);
            if (scaleF != 0)
                x.value = new SimpleResult(x.value.fx() * fScale);
            // Around the shop call v and g are turned back into unscaled units; they are rescaled
            // right after unless shop returned EXIT_MET.
            if (m != 0 && (scaleF != 0 || scaleG != 0))
            {
                for (int j = 1; j <= m; j++)
                {
                    if (scaleF != 0)
                        v[j] /= fScale;
                    if (scaleG != 0)
                    {
                        v[j] *= gScale[j];
                        g[j] /= gScale[j];
                    }
                }
            }
            // shop logs the current point and, as written, always returns NO_EXIT_MET.
            int status = shop(task, x, u, mnn, g, m, lower, upper, iter, nfunc, ngrad, nqp, mode, ifqp, restarts, logger);
            // qpFailed stays 1 unless the regular subproblem succeeds; a failure leads to the
            // extended subproblem further on.
            int qpFailed = 1;
            if (status != EXIT_MET)
            {
                if (m != 0 && (scaleF != 0 || scaleG != 0))
                {
                    for (int j = 1; j <= m; j++)
                    {
                        if (scaleF != 0)
                            v[j] *= fScale;
                        if (scaleG != 0)
                        {
                            v[j] /= gScale[j];
                            g[j] *= gScale[j];
                        }
                    }
                }
                // Once iter reaches maxit mode is set to 1 and the point reached is returned with
                // its value unscaled.
                if (++iter >= maxit)
                {
                    mode = 1;
                    if (scaleF != 0)
                        x.value = new SimpleResult(x.value.fx() / fScale);
                    return x;
                }
                else
                {
                    for (int j = 1; j <= n; j++)
                    {
                        qpLinear[j] = df[j];
                        // The subproblem's variable is the step d, so its bounds are the distances
                        // from x to the box: min - x <= d <= max - x.
                        lower[j] = task.domain().min[j - 1] - x.point.x[j - 1];
                        upper[j] = task.domain().max[j - 1] - x.point.x[j - 1];
                    }
                    int qpMode = iter;
                    if (extended != 0 || restartMode != 0)
                        qpMode = 1;
                    // ql solves min 1/2 d^T C d + df^T d subject to g + dg d >= 0 (equal to 0 for
                    // the first me rows) and the box; it returns 0 on success, the step in
                    // dir[1..n] and the multipliers in u.
                    ifqp = ql(m, me, mmax, n, ldc, mnn, c, qpLinear, dg, g, lower, upper, dir, u, qpMode, lwaQp, iwork, liwaQp);
                    // The regular subproblem has no extra variable, so its entry is cleared.
                    dir[n1] = zero;
                    nqp++;
                    extended = 0;
                    if (ifqp == 0)
                    {
                        qpFailed = 0;
                    }
                    else if (iter != 1)
                    {
                        // After a failure past the first iteration the extra variable's weight is
                        // raised from the last step data: dbd = 4 and dfd = -0.5 give t = 2 * 2 /
                        // (2 * 1) = 2 and rho = max(rhoInit, 4), capped at rhoMax; dir[n1] was
                        // just cleared, so the factor 1 - dir[n1] is 1.
                        double t = two * Math.abs(dbd * dfd) / (Math.sqrt(dbd) * (one - dir[n1]));
                        rho = Math.max(rhoInit, t * t);
                        c[n1 + n1 * ldc - ldc1] = Math.min(rhoMax, rho);
                    }
                }
            }
            // outer = 2 runs the direction and penalty blocks before a line-search call; outer = 1
            // skips them and only continues the search with the trial point just evaluated. phase
            // 1 marks the pass after an accepted step.
            int outer = 2;
            int phase = 2;
            while (outer != 0)
            {
                int running = 1;
                int done = 1;
                int accepted = 1;
                // done = 0 leaves the outer loop for the BFGS update, done = 1 leads on to
                // evaluating the current trial point.
                lineLoop:
                while (running != 0)
                {
                    int proceed = 1;
                    int noDescent = 1;
                    // proceed is always 1 here, so this block runs whenever outer is not 1.
                    if (proceed != 0 && outer != 1)
                    {
                        int finished = 1;
                        // extended subproblem with an additional variable
                        if (qpFailed != 0 && phase != 1)
                        {
                            for (int j = 1; j <= n; j++)
                                dir[j] = zero;
                            dir[n1] = one;
                            if (m != 0)
                            {
                                for (int j = 1; j <= m; j++)
                                {
                                    dg[j + n1 * ldg - ldg1] = -g[j];
                                    // Unflagged inequalities get a zero column and are not
                                    // relaxed.
                                    if (liwa[j] == 0)
                                        dg[j + n1 * ldg - ldg1] = zero;
                                }
                            }
                            lower[n1] = zero;
                            upper[n1] = one;
                            int qpMode = -iter;
                            if (extended == 0 || restartMode != 0)
                                qpMode = -1;
                            ifqp = ql(m, me, mmax, n1, ldc, mnn2, c, qpLinear, dg, g, lower, upper, dir, u, qpMode, lwaQp, iwork, liwaQp);
                            nqp++;
                            uFrom = m + n1 + 1;
                            uTo = m + n1 + n;
                            extended = 1;
                            // If the extended problem fails too, mode becomes ifqp + 10 and
                            // running is cleared, which leads to the return below.
                            if (ifqp != 0)
                            {
                                mode = ifqp + 10;
                                running = 0;
                            }
                        }
                        // step = 2 is the normal path; step = 1 asks for the restart on the merit
                        // gradient, and stepLoop runs again after each continue with the new step
                        // or weight.
                        int step = 2;
                        stepLoop:
                        while (true)
                        {
                            if (step != 0)
                            {
                                if (running != 0 || step != 1 || phase == 1)
                                {
                                    if (qpFailed != 0 || step == 1 && phase != 1)
                                    {
                                        if (step != 1)
                                        {
                                            // The extended problem had n1 variables, so its
                                            // upper-bound multipliers start at m + n1 + 1;
                                            // shifting them down one slot puts them at m + n + 1
                                            // onward, the layout merit and the Lagrangian gradient
                                            // expect, overwriting the lower-bound multiplier of
                                            // delta.
                                            for (int j = uFrom; j <= uTo; j++)
                                                u[j - 1] = u[j];
                                            rho = c[n1 + n1 * ldc - ldc1];
                                        }
                                        // When step is 1 and delta did not fall below eta,
                                        // restartMode is set and the direction comes from a
                                        // box-only subproblem whose linear term is the merit
                                        // gradient dphi.
                                        if (step == 1 && !(dir[n1] < eta))
                                        {
                                            if (step != 1)
                                            {
                                                c[n1 + n1 * ldc - ldc1] = rho * ten;
                                                c[n1 + n1 * ldc - ldc1] *= ten;
                                                if (rho < rhoMax)
                                                    continue;
                                            }
                                            restartMode = 1;
                                            meritValue[0] = phi;
                                            merit(4, m, me, mmax, mnn, lmod, acc, penalty, x, df, g, dg, v, u, task, meritValue, dphi, liwa, w, active);
                                            phi = meritValue[0];
                                            for (int j = 1; j <= n; j++)
                                                qpLinear[j] = dphi[j];
                                            // m = 0 removes the general rows; the bound
                                            // multipliers come back in u[1..2n] and are moved into
                                            // place further on.
                                            ifqp = ql(0, 0, mmax, n, ldc, n2, c, qpLinear, dg, g, lower, upper, dir, u, 1, lwaQp, iwork, liwaQp);
                                        }
                                        else
                                        {
                                            // Otherwise the current result is kept and treated as
                                            // a regular direction from here on.
                                            qpFailed = 0;
                                        }
                                    }
                                    if (qpFailed != 0 && phase != 1 && ifqp > 0)
                                    {
                                        mode = ifqp + 10;
                                    }
                                    else
                                    {
                                        if (phase != 1)
                                        {
                                            if (qpFailed != 0)
                                            {
                                                if (m != 0)
                                                {
                                                    // Moves the 2n bound multipliers from u[1..2n] to
                                                    // u[m + 1..m + 2n], copying from the top down so no
                                                    // entry is overwritten before it is read; constraint
                                                    // multipliers are then set to v - dphi[n + j], which
                                                    // is v + g on the quadratic branch and v + v / r off
                                                    // it.
                                                    for (int j = 1; j <= n2; j++)
                                                    {
                                                        int k = j - 1;
                                                        u[mnn - k] = u[n2 - k];
                                                    }
                                                    for (int j = 1; j <= m; j++)
                                                        u[j] = v[j] - dphi[n + j];
                                                }
                                            }
                                            else
                                            {
                                                // A regular direction ends any restart mode.
                                                restartMode = 0;
                                            }
                                            // clip the direction to the box and bound the step
                                            double ratio = huge;
                                            xNorm = zero;
                                            dirNorm = zero;
                                            for (int j = 1; j <= n; j++)
                                            {
                                                // dir is clipped to the subproblem bounds, and ratio
                                                // becomes the largest multiple of dir that keeps x
                                                // inside the box; since epmach is Double.MIN_VALUE,
                                                // the sign of dir[j] alone picks the bound.
                                                if (upper[j] < dir[j])
                                                    dir[j] = upper[j];
                                                if (lower[j] > dir[j])
                                                    dir[j] = lower[j];
                                                double dirAbs = Math.abs(dir[j]);
                                                if (dir[j] > epmach)
                                                    ratio = Math.min(ratio, upper[j] / dir[j]);
                                                if (dir[j] < -epmach)
                                                    ratio = Math.min(ratio, lower[j] / dir[j]);
                                                xNorm = Math.max(Math.abs(x.point.x[j - 1]), xNorm);
                                                dirNorm = Math.max(dirAbs, dirNorm);
                                            }
                                            // stepBound = min(max(1, ratio), stepMax); with the
                                            // stepMax of 1 that nlpql1 passes this is always 1.
                                            stepBound = Math.min(Math.max(one, ratio), stepMax);
                                        }
                                        phase = 2;
                                        // lagGrad is the Lagrangian gradient at x: df (dphi in
                                        // restart mode) minus the lower-bound and plus the
                                        // upper-bound multiplier of each coordinate, whose normal
                                        // is -e_j, and, for each nonzero constraint multiplier,
                                        // minus u_j times row j of dg; its change over a step
                                        // feeds the BFGS update.
                                        for (int j = 1; j <= n; j++)
                                        {
                                            double grad = df[j];
                                            if (restartMode != 0)
                                                grad = dphi[j];
                                            lagGrad[j] = grad - u[m + j] + u[mn + j];
                                        }
                                        if (m != 0 && restartMode == 0)
                                        {
                                            for (int j = 1; j <= m; j++)
                                            {
                                                if (u[j] != zero)
                                                {
                                                    for (int k = 1; k <= n; k++)
                                                        lagGrad[k] -= dg[j + k * ldg - ldg1] * u[j];
                                                }
                                            }
                                        }
                                        // On the pass after an accepted step, where converged is
                                        // set, only the new lagGrad is needed; clearing running
                                        // and done ends both loops and leads to the BFGS update.
                                        if (converged != 0)
                                        {
                                            running = 0;
                                            done = 0;
                                            continue lineLoop;
                                        }
                                        // Before the step: dfd = df . dir, and lagGrad, x and v
                                        // are saved as old values for the update and the line
                                        // search.
                                        dfd = zero;
                                        double gradMax = zero;
                                        for (int j = 1; j <= n; j++)
                                        {
                                            dfd += df[j] * dir[j];
                                            lagGradOld[j] = lagGrad[j];
                                            gradMax = Math.max(gradMax, Math.abs(lagGrad[j]));
                                            xOld[j] = x.point.x[j - 1];
                                        }
                                        for (int j = 1; j <= mnn; j++)
                                            vOld[j] = v[j];
                                        // bd = B dir and dbd = dir^T B dir over the n by n block
                                        // of c; the BFGS update reuses both after scaling by
                                        // alpha.
                                        dbd = zero;
                                        for (int j = 1; j <= n; j++)
                                        {
                                            double sum = zero;
                                            for (int k = 1; k <= n; k++)
                                                sum += c[j + k * ldc - ldc1] * dir[k];
                                            dbd += sum * dir[j];
                                            bd[j] = sum;
                                        }
                                        // constraint violation and complementarity
                                        double violation = zero;
                                        // compl starts from |df . dir| in unscaled units and
                                        // collects |u_j g_j| and the bound terms; violation sums
                                        // unscaled |g_j| over equalities and violated
                                        // inequalities.
                                        double compl = Math.abs(dfd);
                                        if (scaleF != 0)
                                            compl /= fScale;
                                        if (m != 0)
                                        {
                                            for (int j = 1; j <= m; j++)
                                            {
                                                double gAbs = Math.abs(g[j]);
                                                if (scaleG != 0)
                                                    gAbs /= gScale[j];
                                                if (j <= me || g[j] < zero)
                                                    violation += gAbs;
                                                compl += Math.abs(u[j] * g[j]);
                                            }
                                        }
                                        int smallStep = 0;
                                        for (int j = 1; j <= n; j++)
                                        {
                                            compl = compl + Math.abs(u[m + j] * lower[j]) + Math.abs(u[mn + j] * upper[j]);
                                        }
                                        // Non-positive curvature: a nearly feasible point counts
                                        // as a small step; otherwise step = 1 tries the restart,
                                        // and if already in restart mode mode 7 is set and running
                                        // cleared, which leads to the return.
                                        if (dbd < epmach)
                                        {
                                            if (violation < sqrtAcc)
                                            {
                                                smallStep = 1;
                                            }
                                            else if (dbd > zero)
                                            {
                                                finished = 0;
                                            }
                                            else
                                            {
                                                if (restartMode == 0)
                                                {
                                                    step = 1;
                                                    continue;
                                                }
                                                mode = 7;
                                                running = 0;
                                            }
                                        }
                                        if (running != 0 && finished != 0)
                                        {
                                            // Stop when the point is feasible within sqrtAcc and
                                            // compl is below acc; even then, more iterations run
                                            // while the largest lagGrad entry exceeds acc^(1/4)
                                            // and dbd exceeds acc, and ++retries < 3 allows this
                                            // twice.
                                            if (smallStep == 0 && (compl >= acc || violation > sqrtAcc))
                                            {
                                                finished = 0;
                                            }
                                            else if (smallStep == 0 && gradMax > Math.sqrt(sqrtAcc) && dbd > acc && ++retries < 3)
                                            {
                                                finished = 0;
                                            }
                                            if (finished != 0)
                                            {
                                                // mode 0 records normal termination.
                                                mode = 0;
                                            }
                                        }
                                    }
                                }
                                // Reached with finished still 1, after the stopping test or after
                                // running was cleared, the point is returned with its value and
                                // the multipliers u unscaled; g is unscaled only when m > 0.
                                if (finished != 0)
                                {
                                    if (scaleF != 0)
                                        x.value = new SimpleResult(x.value.fx() / fScale);
                                    if (m != 0 && (scaleF != 0 || scaleG != 0))
                                    {
                                        for (int j = 1; j <= m; j++)
                                        {
                                            if (scaleF != 0)
                                                u[j] /= fScale;
                                            if (scaleG != 0)
                                            {
                                                u[j] *= gScale[j];
                                                g[j] /= gScale[j];
                                            }
                                        }
                                        return x;
                                    }
                                    return x;
                                }
                                // Outside restart mode the penalties are adapted by merit job 2
                                // from this iteration's data in w[1..4].
                                if (restartMode == 0)
                                {
                                    w[1] = dbd;
                                    w[2] = dir[n1];
                                    w[3] = penaltyMax;
                                    w[4] = iter;
                                    meritValue[0] = phi;
                                    merit(2, m, me, mmax, mnn, lmod, acc, penalty, x, df, g, dg, v, u, task, meritValue, dphi, liwa, w, active);
                                    phi = meritValue[0];
                                }
                                else
                                {
                                    // In restart mode t is the merit slope along dir plus the
                                    // bound complementarity; when it is at most acc^(1/4), all
                                    // penalties grow tenfold, capped at rhoMax, and the merit
                                    // gradient is recomputed.
                                    double t = zero;
                                    for (int j = 1; j <= n; j++)
                                    {
                                        t = t + dphi[j] * dir[j] + Math.abs(u[m + j] * lower[j])
                                                + Math.abs(u[mn + j] * upper[j]);
                                    }
                                    if (t <= Math.sqrt(sqrtAcc))
                                    {
                                        for (int j = 1; j <= mnn; j++)
                                            penalty[j] = Math.min(rhoMax, penalty[j] * ten);
                                        meritValue[0] = phi;
                                        merit(4, m, me, mmax, mnn, lmod, acc, penalty, x, df, g, dg, v, u, task, meritValue, dphi, liwa, w, active);
                                        phi = meritValue[0];
                                    }
                                }
                                // raise penalties until the direction is a descent direction of the merit function
                                int increasing = 1;
                                // dmerit is the slope of the merit function along (dir, u - v),
                                // the joint move of x and of the multiplier estimates; a negative
                                // slope ends stepLoop with a usable direction.
                                while (increasing != 0)
                                {
                                    meritValue[0] = phi;
                                    merit(3, m, me, mmax, mnn, lmod, acc, penalty, x, df, g, dg, v, u, task, meritValue, dphi, liwa, w, active);
                                    phi = meritValue[0];
                                    if (restartMode == 0)
                                    {
                                        meritValue[0] = phi;
                                        merit(4, m, me, mmax, mnn, lmod, acc, penalty, x, df, g, dg, v, u, task, meritValue, dphi, liwa, w, active);
                                        phi = meritValue[0];
                                    }
                                    dmerit = zero;
                                    for (int j = 1; j <= n; j++)
                                        dmerit += dphi[j] * dir[j];
                                    for (int j = 1; j <= mnn; j++)
                                        dmerit += dphi[j + n] * (u[j] - v[j]);
                                    if (dmerit < zero)
                                    {
                                        noDescent = 0;
                                        break stepLoop;
                                    }
                                    double largest = zero;
                                    for (int j = 1; j <= mnn; j++)
                                    {
                                        // Otherwise every penalty grows tenfold until the largest
                                        // reaches penaltyMax; from 0.01 to 1e9 that takes 11
                                        // rounds.
                                        penalty[j] *= ten;
                                        largest = Math.max(largest, penalty[j]);
                                    }
                                    if (largest >= penaltyMax)
                                    {
                                        break;
                                    }
                                }
                                // Still no descent: with an extended subproblem and dbd >= acc,
                                // the weight of delta in c grows a hundredfold and stepLoop goes
                                // round again, or turns to the restart once the weight has reached
                                // rhoMax; otherwise step = 1 asks for the restart directly.
                                if (restartMode == 0)
                                {
                                    if (extended != 0 && !(dbd < acc))
                                    {
                                        rho = c[n1 + n1 * ldc - ldc1];
                                        if (rho >= rhoMax)
                                        {
                                            step = 1;
                                            continue;
                                        }
                                        rho = rho * ten * ten;
                                        c[n1 + n1 * ldc - ldc1] = rho;
                                        continue;
                                    }
                                    step = 1;
                                    continue;
                                }
                            }
                            // In restart mode stepLoop ends here with noDescent still 1.
                            break;
                        }
                    }
                    if (outer != 1)
                    {
                        // No descent direction: mode 2 is recorded and lineLoop begins again from
                        // the direction block.
                        if (noDescent != 0)
                        {
                            mode = 2;
                            running = 1;
                            continue;
                        }
                        // lineFlag = 0 makes the next lineSearch call start a new search; w[6] and
                        // w[7] take the norms here but are then replaced by lineSearch slots 4 and
                        // 5, the starting merit value and the last shrink factor, which they carry
                        // between calls.
                        w[6] = xNorm;
                        w[7] = dirNorm;
                        savedState = 0;
                        lineFlag = 0;
                    }
                    outer = 2;
                    // lineSearch works on meritValue slots 0 to 5, alpha, dmerit, the trial count,
                    // the flag and the two carried values, which are copied back after the call.
                    meritValue[0] = alpha;
                    meritValue[1] = dmerit;
                    meritValue[2] = lineEvals;
                    meritValue[3] = lineFlag;
                    meritValue[4] = w[6];
                    meritValue[5] = w[7];
                    lineSearch(meritValue, stepBound, phi, armijo, alphaMin, maxfun);
                    alpha = meritValue[0];
                    dmerit = meritValue[1];
                    lineEvals = (int) meritValue[2];
                    lineFlag = (int) meritValue[3];
                    w[6] = meritValue[4];
                    w[7] = meritValue[5];
                    if (lineFlag <= -2)
                    {
                        savedState = 1;
                        fSaved = x.value.fx();
                        if (m == 0)
                        {
                            outer = 1;
                            running = 1;
                            continue;
                        }
                        for (int j = 1; j <= m; j++)
                            gSaved[j] = g[j];
                    }
                    // x and the multiplier estimates move by the same alpha: x = xOld + alpha dir
                    // and v = vOld + alpha (u - vOld).
                    for (int j = 1; j <= n; j++)
                        x.point.x[j - 1] = xOld[j] + alpha * dir[j];
                    for (int j = 1; j <= mnn; j++)
                        v[j] = vOld[j] + alpha * (u[j] - vOld[j]);
                    // Flag 0: the trial point already in x, evaluated on the previous pass, is
                    // accepted.
                    if (lineFlag == 0)
                    {
                        done = 1;
                        break;
                    }
                    // Flag 1: the trial limit was reached; mode 4 is recorded and lineLoop starts
                    // again from the direction block with a new search.
                    if (lineFlag == 1)
                    {
                        mode = 4;
                        running = 1;
                        continue;
                    }
                    // Flag -1: lineLoop ends without acceptance, so the trial point is evaluated
                    // and the search continues with outer = 1.
                    if (lineFlag <= 1)
                    {
                        accepted = 0;
                        done = 1;
                        break;
                    }
                    mode = lineFlag + 1000;
                    running = 1;
                }
                // done is 0 only after the pass that formed the new lagGrad, which ends the outer
                // loop.
                if (done == 0)
                {
                    break;
                }
                int needEval = 1;
                // After acceptance the values at x are the ones computed for this trial, so no new
                // evaluation is needed unless savedState is set.
                if (accepted != 0)
                {
                    converged = 1;
                    if (savedState == 0)
                    {
                        needEval = 0;
                    }
                    else
                    {
                        x.value = new SimpleResult(fSaved);
                        if (m == 0)
                        {
                            needEval = 0;
                        }
                        else
                        {
                            for (int j = 1; j <= m; j++)
                                g[j] = gSaved[j];
                        }
                    }
                }
                if (needEval != 0)
                {
                    // The trial point is evaluated and its values scaled like the stored ones
                    // before the merit value is recomputed; without acceptance the loop returns to
                    // lineSearch through outer = 1.
                    evaluate(m, mmax, g, x, task);
                    if (scaleF != 0)
                        x.value = new SimpleResult(x.value.fx() * fScale);
                    if (m != 0 && scaleG != 0)
                    {
                        for (int j = 1; j <= m; j++)
                            g[j] = gScale[j] * g[j];
                    }
                    nfunc++;
                    meritValue[0] = phi;
                    merit(3, m, me, mmax, mnn, lmod, acc, penalty, x, df, g, dg, v, u, task, meritValue, dphi, liwa, w, active);
                    phi = meritValue[0];
                    if (converged == 0)
                    {
                        outer = 1;
                        continue;
                    }
                }
                // After acceptance merit job 1 clears the flags of inactive inequalities, so
                // gradient skips their rows.
                meritValue[0] = phi;
                merit(1, m, me, mmax, mnn, lmod, acc, penalty, x, df, g, dg, v, u, task, meritValue, dphi, liwa, w, active);
                phi = meritValue[0];
                // gradient takes differences against x.value and g, which must be in the task's
                // own units, so they are unscaled first and the results rescaled afterwards.
                if (scaleF != 0)
                    x.value = new SimpleResult(x.value.fx() / fScale);
                if (m != 0 && scaleG != 0)
                {
                    for (int j = 1; j <= m; j++)
                        g[j] /= gScale[j];
                }
                gradient(m, mmax, x, g, df, dg, liwa, task);
                ngrad++;
                if (scaleF != 0)
                {
                    x.value = new SimpleResult(x.value.fx() * fScale);
                    for (int j = 1; j <= n; j++)
                        df[j] = fScale * df[j];
                }
                if (m != 0 && scaleG != 0)
                {
                    for (int j = 1; j <= m; j++)
                    {
                        g[j] *= gScale[j];
                        // Only flagged rows were recomputed, so only those are rescaled; the
                        // others already hold scaled values.
                        if (liwa[j] != 0)
                        {
                            for (int k = 1; k <= n; k++)
                                dg[j + k * ldg - ldg1] *= gScale[j];
                        }
                    }
                }
                // converged is always set here, so control returns to the direction block with
                // phase 1 to form lagGrad at the new point and then leave the outer loop.
                if (converged != 0)
                {
                    phase = 1;
                    outer = 2;
                    continue;
                }
                meritValue[0] = phi;
                merit(4, m, me, mmax, mnn, lmod, acc, penalty, x, df, g, dg, v, u, task, meritValue, dphi, liwa, w, active);
                phi = meritValue[0];
                dmerit = zero;
                for (int j = 1; j <= n; j++)
                    dmerit += dphi[j] * dir[j];
                for (int j = 1; j <= mnn; j++)
                    dmerit += dphi[n + j] * (u[j] - vOld[j]);
                outer = 1;
            }

            // damped BFGS update of the quasi-Newton matrix
            double dy = zero;
            // The step taken is s = alpha dir, so s^T B s = alpha^2 dbd and B s = alpha bd.
            dbd = dbd * alpha * alpha;
            for (int j = 1; j <= n; j++)
            {
                bd[j] *= alpha;
                // yv is the change of the Lagrangian gradient over the step and dy = s^T y.
                yv[j] = lagGrad[j] - lagGradOld[j];
                dy += alpha * dir[j] * yv[j];
            }
            double threshold = bfgsFactor * dbd;
            // When s^T y is below bfgsFactor times s^T B s, y is mixed with B s so that s^T y
            // equals that threshold and stays positive whenever dbd is. With dbd = 1, dy = -0.5
            // and factor 0.2, damp = 0.8 / 1.5 = 0.533 and the new s^T y is 0.533 * -0.5 + 0.467 *
            // 1 = 0.2.
            if (dy < threshold)
            {
                double damp = (dbd - threshold) / (dbd - dy);
                double damp1 = one - damp;
                for (int j = 1; j <= n; j++)
                    yv[j] = damp * yv[j] + damp1 * bd[j];
                dy = threshold;
            }
            // Pre-scaling by 1/sqrt(s^T B s) and 1/sqrt(s^T y) turns the update into two rank-one
            // terms, B + y y^T / s^T y - (B s)(B s)^T / s^T B s, written into the n by n block of
            // c; the extra row and column stay as they are.
            double scaleB = Math.sqrt(one / dbd);
            double scaleY = Math.sqrt(one / dy);
            for (int j = 1; j <= n; j++)
            {
                bd[j] = scaleB * bd[j];
                yv[j] = scaleY * yv[j];
            }
            for (int j = 1; j <= n; j++)
            {
                for (int k = 1; k <= n; k++)
                {
                    c[j + k * ldc - ldc1] = c[j + k * ldc - ldc1] + yv[j] * yv[k] - bd[j] * bd[k];
                }
            }
        }
    }

    /**
     * Fixes the accuracy, the scaling bound and the line-search trial limit, allocates the arrays
     * nlpql2 works in and returns data through (g, df, dg, u, c, diag) and passes on the remaining
     * workspace length. mmax is at least 1, so the Jacobian and constraint arrays have a row even
     * without constraints, and n1 = n + 1 leaves room for the extra variable.
     */
    private Result nlpql(int maxit, int m, int me, Result x, Task task, int iprint, int lwa, int lkwa, short active[], int lactiv, short liwa[], ResultLogger logger)
    {
        // acc is the stopping accuracy, scbou the size from which values are scaled and maxfun the
        // line-search trial limit.
        double acc = 1e-07;
        double scbou = 1000.0;
        int mmax = Math.max(1, m);
        int n1 = x.point.x.length + 1;
        int maxfun = 10;
        int mnn1 = mmax + n1 + n1;
        // mnn2 counts the general constraints plus both bounds of the n + 1 variables of the
        // extended subproblem, the length of its multiplier vector.
        int mnn2 = m + n1 + n1;
        return nlpql1(m, me, mmax, n1, mnn2, x, new double[mmax + 1], new double[n1 + 1], new double[mmax * n1 + 1],
                new double[mnn2 + 1], task, new double[n1 * n1 + 1], new double[n1 + 1], acc, scbou, maxfun, maxit,
                iprint, lwa - (1 + mmax + n1 + mmax * n1 + mnn2 + n1 * n1 + n1) + 1, lkwa, liwa, lactiv, active,
                logger);
    }

    /**
     * Quadratic subproblem; returns 0 on success, otherwise an error code above 10.
     */
    private int ql(int m, int me, int mmax, int n, int nmax, int mnn, double c[], double d[], double a[], double b[], double xl[], double xu[], double x[], double u[], int mode, int lwar, int iwar[], int liwar)
    {
        double eps = 0.0;
        double zero = 0.0;
        // One-element arrays serve as output parameters of zqpcvx: nact receives the number of
        // active constraints and info the status.
        int nact[] = new int[1];
        int info[] = new int[1];
        int mn = m + n;
        int nmax1 = nmax + 1;
        int in = nmax1 + mmax;
        double cvec[] = new double[nmax + 1];
        double bvec[] = new double[mmax + 1];
        double work[] = new double[lwar - nmax - mmax + 1];
        if (m > 0)
        {
            // zqpcvx measures row k by -b[k] + a_k . x, so negating g turns the rows into g + dg d
            // >= 0.
            for (int j = 1; j <= m; j++)
                bvec[j] = -b[j];
        }
        int lw = (nmax << 1) * nmax + (nmax << 3) + m;
        for (int j = 1; j <= n; j++)
            cvec[j] = d[j];
        zqpcvx(n, m, me, mmax, mn, nmax, a, bvec, cvec, c, xl, xu, x, nact, iwar, info, eps, work, lw);
        int result = 0;
        // A negative info becomes a failure code above 10, e.g. info = -3 gives 13, and u is left
        // as it was.
        if (info[0] < 0)
        {
            int fail = Math.abs(info[0]) + 10;
            for (int j = 1; j <= nact[0]; j++)
            {
                int k = in - 1 + j;
            }
            return fail;
        }
        // u is cleared over all mnn slots and each active constraint gets its multiplier from
        // w[1..nact]; indices follow zqpcvx: 1..m general rows, m + k the lower and m + n + k the
        // upper bound of variable k.
        for (int j = 1; j <= mnn; j++)
            u[j] = zero;
        for (int j = 1; j <= nact[0]; j++)
            u[iwar[j]] = work[j];
        return result;
    }


    /**
     * Machine constants by code: 1 gives Double.MIN_VALUE, the smallest positive double, 2 gives
     * Double.MAX_VALUE, 3 and 4 give 1e-8; any other code prints a message and returns 0.
     */
    private double r1mach(int t)
    {
        switch (t)
        {
            case 1:
                return Double.MIN_VALUE;
            case 2:
                return Double.MAX_VALUE;
            case 3:
                return 1.E-8;
            case 4:
                return 1.E-8;
        }
        System.out.println("error: r1mach failed...");
        return 0.0;
    }

    /**
     * Starts from the domain's default point, runs the method with iterations major steps and the
     * MParameter and MEParameter constraint counts, and stores the final point back as the default
     * point.
     */
    @Override
    public Result run(ResultLogger logger, Task task)
    {
        task.domain();
        counter = 0;
        // Result number 0 with the task.f value at the default point.
        Result work = new Result(counter, task.domain().defaultPoint, task.f(task.domain().defaultPoint));

        // a non-positive starting value is replaced before optimization
        if (work.value.fx() <= 0)
        {
            work.value = new SimpleResult(0.5);
            logger.log(work);
        }

        int iprint = 0;

        // Room for inequality flags 1..m, with index 1 present even without constraints.
        int mkk = Math.max(1, MParameter);

        // lwa and lkwa are the real and integer workspace budgets from which the subproblem's work
        // lengths are derived.
        int lwa = 1000;

        int lkwa = 100;

        int mit = 100;
        // Per-constraint flags indexed 1..m, so MParameter must stay below 100.
        short liwa[] = new short[mit];

        short active[] = new short[mkk + 1];

        int hasInequalities = MParameter != 0 && MParameter != MEParameter ? 1 : 0;

        // nlpql returns the same Result object it received, whose point was changed in place
        // during the run.
        Result result = nlpql(iterations, MParameter, MEParameter, work, task, iprint, lwa, lkwa, active, mit, liwa, logger);

        // A later run starts from the optimized point.
        task.domain().defaultPoint = result.point;
        return result;
    }



    /**
     * Called once per major iteration: logs the current point as a new Result numbered by counter,
     * with task.f evaluated again, and returns NO_EXIT_MET so nlpql2 always goes on.
     */
    private int shop(Task task, Result x, double u[], int mnn, double g[], int m, double lower[], double upper[], int iter, int nfunc, int ngrad, int nqp, int mode, int ifqp, int restarts, ResultLogger logger)
    {
        Point point = new Point(x.point);
        logger.log(new Result(counter++, point, task.f(point)));
        return NO_EXIT_MET;
    }


    /**
     * Dual active-set solver for min 1/2 x^T H x + grad^T x subject to a_k . x >= b_k (equality
     * for k <= meq) and xl <= x <= xu. H is Cholesky-factored after a diagonal shift if needed, Z
     * starts as the inverse factor, and constraints are added one at a time, the most violated
     * first, dropping active inequalities whose multipliers turn negative, while Givens rotations
     * keep Z and the packed triangle R current. On return x holds the solution, nact and iact the
     * active set and w[1..nact] its multipliers.
     */
    private int zqpcvx(int n, int m, int meq, int lda, int mn, int ldh, double a[], double b[], double grad[], double h[], double xl[], double xu[], double x[], int nact[], int iact[], int info[], double eps, double w[], int lw)
    {
        // onha is used in checks of the form norm + 1.5|res| > norm + |res|, which hold only when
        // res is not lost in rounding against norm.
        double onha = 1.5;
        double sumMax = 0.0;
        double diagValue = 0.0;
        double zero = 0.0;
        double factor = 1.0;
        // If the size measure sum drops below tolFactor times its largest value so far, the solve
        // restarts from x = 0 with the current active set.
        double tolFactor = 0.01;
        double ratioMin = zero;
        double tol = 1e-10;
        double one = 1.0;
        double resid = zero;
        double two = 2.0;
        double diagFactor = two;
        int stage = 1;
        int checkInterval = 3;
        // jfinc climbs from -iterWindow; x is saved when it reaches 0, and then every
        // checkInterval iterations the change of the objective is tested. With n = 4 that is a
        // save after 10 iterations and a check 3 later.
        int iterWindow = Math.max(10, n);
        int kdrop = 0;
        int knext = m;
        // offsets of the work areas in w
        int iwz = ldh;
        // Layout of w: 1..n the multipliers of active constraints, then Z (n by n, column-major
        // with stride n), R packed by columns, a vector area at iww, the saved diagonal of H at
        // iwd, the saved x at iwx and constraint flags from iwa + 1; iws starts at the last n
        // slots of the R area. With ldh = 3 these offsets are 3, 12, 21, 24, 27 and 30.
        int iwr = iwz + ldh * ldh;
        int iww = iwr + ldh * (ldh + 3) / 2;
        int iwd = iww + ldh;
        int iwx = iwd + ldh;
        int iwa = iwx + ldh;
        int iws = iww - n;
        int iwsPos = iws;
        int ldh1 = ldh + 1;
        int lda1 = lda + 1;
        // No constraint is active at the start; w[iwa + k] is positive while constraint k is
        // inactive and negated while it is active.
        nact[0] = 0;
        if (m > 0)
        {
            for (int k = 1; k <= m; k++)
            {
                double norm = zero;
                for (int i = 1; i <= n; i++)
                {
                    double t = a[k + i * lda - lda1];
                    norm += t * t;
                }
                if (norm > zero)
                {
                    w[iwa + k] = one / Math.sqrt(norm);
                }
                else if (b[k] == zero)
                {
                    w[iwa + k] = one;
                }
                else
                {
                    // A zero row can only hold 0 >= b_k: an equality or b_k > 0 cannot be met.
                    info[0] = -k;
                    if (k <= meq)
                        return 0;
                    if (!(b[k] <= 0.0))
                        return 0;
                    w[iwa + k] = one;
                }
            }
        }
        // Each variable has one flag for both its bounds, starting inactive.
        for (int k = 1; k <= n; k++)
            w[iwa + m + k] = one;
        double diagShift = zero;
        // diagShift is an estimate of how far the diagonal must be raised: at least tol - h_ii for
        // each i, and for each pair i < j the bound -min(h_ii, h_jj) + h_ij^2 / (|h_ii - h_jj| +
        // |h_ij|).
        for (int i = 1; i <= n; i++)
        {
            int id = iwd + i;
            w[id] = h[i + i * ldh - ldh1];
            diagShift = Math.max(diagShift, tol - w[id]);
            if (i != n)
            {
                for (int j = i + 1; j <= n; j++)
                {
                    double ga = -Math.min(w[id], h[j + j * ldh - ldh1]);
                    double gb = w[id] - h[j + j * ldh - ldh1];
                    double off = h[i + j * ldh - ldh1];
                    double gsum = Math.abs(gb) + Math.abs(off);
                    if (gsum > zero)
                    {
                        double t = h[i + j * ldh - ldh1];
                        ga += t * t / gsum;
                    }
                    diagShift = Math.max(diagShift, ga);
                }
            }
        }

        // Cholesky factorization, the diagonal is shifted until it succeeds
        int retry = 2;
        factorLoop:
        while (retry != 0)
        {
            // The shift is doubled before use, so an estimate of 0.1 raises every diagonal entry
            // of H by 0.2; on a retry it always applies. The saved diagonal in iwd is put back at
            // the end.
            if (diagShift > zero || retry == 1)
            {
                diagShift = diagFactor * diagShift;
                for (int i = 1; i <= n; i++)
                    h[i + i * ldh - ldh1] = diagShift + w[iwd + i];
            }
            // Column-wise Cholesky into the packed upper triangle R at iwr: entry (i, j) for i < j
            // is (h_ij - sum_k r_ki r_kj) / r_ii, and the diagonal entry is the square root of
            // what remains.
            int ir = iwr;
            int ok = 1;
            int j;
            for (j = 1; j <= n; j++)
            {
                int ira = iwr;
                int irb = ir + 1;
                for (int i = 1; i <= j; i++)
                {
                    diagValue = h[i + j * ldh - ldh1];
                    if (i != 1)
                    {
                        for (int k = irb; k <= ir; k++)
                        {
                            double t = w[k];
                            ira++;
                            diagValue -= t * w[ira];
                        }
                    }
                    ir++;
                    ira++;
                    if (i < j)
                        w[ir] = diagValue / w[ira];
                }
                // A remaining pivot below tol stops the factorization at column j.
                if (diagValue < tol)
                {
                    ok = 0;
                    break;
                }
                w[ir] = Math.sqrt(diagValue);
            }
            // A vector with w[j] = 1 is solved backwards through the finished columns; the shift
            // then grows by tol - pivot / |w|^2, e.g. pivot -0.5 and |w|^2 = 2 add tol + 0.25, and
            // the factorization is retried with retry = 1.
            if (ok == 0)
            {
                w[j] = one;
                double sumSq = one;
                int k = j;
                while (true)
                {
                    double sum = zero;
                    int idx = ir - 1;
                    for (int i = k; i <= j; i++)
                    {
                        sum -= w[idx] * w[i];
                        idx += i;
                    }
                    ir -= k;
                    k--;
                    w[k] = sum / w[ir];
                    double t = w[k];
                    sumSq += t * t;
                    if (k < 2)
                    {
                        diagShift = diagShift + tol - diagValue / sumSq;
                        retry = 1;
                        continue factorLoop;
                    }
                }
            }
            // Factorization succeeded.
            break;
        }

        // inverse of the Cholesky factor
        int nm1 = n - 1;
        // Z is set to the inverse of R, an upper triangle stored column-major with stride n and
        // zeros below the diagonal, so that Z^T H Z is the identity.
        for (int i = 1; i <= n; i++)
        {
            int iz = iwz + i;
            if (i != 1)
            {
                for (int k = 2; k <= i; k++)
                {
                    w[iz] = zero;
                    iz += n;
                }
            }
            // (i + i*i) / 2 is the packed position of diagonal entry (i, i).
            int ir = iwr + (i + i * i) / 2;
            w[iz] = one / w[ir];
            if (i != n)
            {
                int izStart = iz;
                for (int k = i; k <= nm1; k++)
                {
                    ir += i;
                    double sum = zero;
                    int izEnd = iz;
                    for (int l = izStart; n >= 0 ? l <= izEnd : l >= izEnd; l += n)
                    {
                        sum += w[l] * w[ir];
                        ir++;
                    }
                    iz += n;
                    w[iz] = -sum / w[ir];
                }
            }
        }

        // iterc counts constraint additions; itref counts refinement passes, of which only one is
        // allowed.
        int iterc = 1;
        int itref = 0;
        int jfinc = -iterWindow;
        // haveMults, needRhs and searching select which of the correction, drop and add steps run
        // on each pass.
        int haveMults = 1;
        int needRhs = 1;
        int running = 1;
        int restart = 1;
        int searching = 1;
        mainLoop:
        while (running != 0)
        {
            // Restart: x = 0, the gradient area holds grad, active multipliers are cleared and
            // each active constraint's right-hand side goes into s, so the next steps recompute x
            // and the multipliers for the current active set.
            if (restart != 0)
            {
                stage = 1;
                iws = iww - n;
                for (int k = 1; k <= n; k++)
                {
                    x[k] = zero;
                    w[iww + k] = grad[k];
                    if (k <= nact[0])
                    {
                        w[k] = zero;
                        iwsPos = iws + k;
                        int kk = iact[k];
                        if (kk <= m)
                        {
                            w[iwsPos] = b[kk];
                        }
                        else if (kk > mn)
                        {
                            w[iwsPos] = -xu[kk - mn];
                        }
                        else
                        {
                            w[iwsPos] = xl[kk - m];
                        }
                    }
                }
                sumMax = zero;
                factor = 1.0;
                if (nact[0] <= 0)
                {
                    haveMults = 0;
                }
                else
                {
                    needRhs = 0;
                }
            }
            restart = 0;
            // Refinement stage 2 recomputes the full gradient grad + H x from scratch.
            if (haveMults != 0 && needRhs != 0 && searching != 0)
            {
                stage = 2;
                iws = iww - n;
                for (int i = 1; i <= n; i++)
                {
                    int id = iww + i;
                    w[id] = grad[i];
                    for (int j = 1; j <= n; j++)
                    {
                        w[id] += h[i + j * ldh - ldh1] * x[j];
                    }
                }
            }
            if (nact[0] != 0 && haveMults != 0 && searching != 0)
            {
                // Residuals of the active constraints at x are collected in s, while the gradient
                // area loses the multiplier-weighted normals.
                if (needRhs != 0)
                {
                    for (int k = 1; k <= nact[0]; k++)
                    {
                        int kk = iact[k];
                        iwsPos = iws + k;
                        if (kk <= m)
                        {
                            w[iwsPos] = b[kk];
                            for (int i = 1; i <= n; i++)
                            {
                                w[iww + i] -= w[k] * a[kk + i * lda - lda1];
                                w[iwsPos] -= x[i] * a[kk + i * lda - lda1];
                            }
                        }
                        else if (kk > mn)
                        {
                            int kv = kk - mn;
                            w[iww + kv] += w[k];
                            w[iwsPos] = -xu[kv] + x[kv];
                        }
                        else
                        {
                            int kv = kk - m;
                            w[iww + kv] -= w[k];
                            w[iwsPos] = xl[kv] - x[kv];
                        }
                    }
                }
                // Forward substitution with R^T turns s into coordinates along the first nact
                // columns of Z, and x moves by Z times them so the active constraints hold; the
                // gradient area is updated with H times the move.
                needRhs = 1;
                int ir = iwr;
                int from = iws + 1;
                int to = iws + nact[0];
                for (int i = from; i <= to; i++)
                {
                    double sum = zero;
                    if (i != from)
                    {
                        for (int k = from; k <= i - 1; k++)
                        {
                            ir++;
                            sum += w[ir] * w[k];
                        }
                    }
                    double t = w[i] - sum;
                    ir++;
                    w[i] = t / w[ir];
                }
                for (int i = 1; i <= n; i++)
                {
                    int iz = iwz + i;
                    double sum = zero;
                    for (int k = from; k <= to; k++)
                    {
                        sum += w[k] * w[iz];
                        iz += n;
                    }
                    x[i] += sum;
                    for (int j = 1; j <= n; j++)
                    {
                        w[iww + j] += sum * h[i + j * ldh - ldh1];
                    }
                }
            }
            haveMults = 1;
            if (searching != 0)
            {
                // s = Z^T times the current gradient, one entry per column of Z.
                int wStart = iww + 1;
                int iz = iwz;
                for (int i = 1; i <= n; i++)
                {
                    iwsPos = iws + i;
                    w[iwsPos] = zero;
                    for (int k = wStart; k <= iww + n; k++)
                    {
                        double t = w[iwsPos];
                        iz++;
                        w[iwsPos] = t + w[iz] * w[k];
                    }
                }
                int solve = 1;
                // The free columns nact + 1..n of Z give the Newton step in the space the active
                // constraints leave open, and x takes it.
                if (nact[0] != n)
                {
                    int from = iws + nact[0] + 1;
                    int izBase = iwz + nact[0] * n;
                    for (int i = 1; i <= n; i++)
                    {
                        double sum = zero;
                        int iz2 = izBase + i;
                        for (int k = from; k <= iww; k++)
                        {
                            sum += w[iz2] * w[k];
                            iz2 += n;
                        }
                        x[i] -= sum;
                    }
                    info[0] = iterc;
                    if (nact[0] == 0)
                    {
                        solve = 0;
                    }
                }
                if (solve != 0)
                {
                    // Back substitution with packed R on the first nact entries of s gives the
                    // multiplier corrections added to w[1..nact]; pass is 2 only on the first
                    // round, which has no sum for the last row, and 1 on every later round.
                    int irs = iwr + (nact[0] + nact[0] * nact[0]) / 2;
                    int ks = nact[0];
                    double back = zero;
                    for (int pass = 2; pass != 0; pass = 1)
                    {
                        if (pass == 1)
                        {
                            int idx = irs - 1;
                            back = zero;
                            for (int l = ks; l <= nact[0]; l++)
                            {
                                back += w[idx] * w[iww + l];
                                idx += l;
                            }
                            irs -= ks;
                            ks--;
                        }
                        iwsPos = iws + ks;
                        w[iww + ks] = (w[iwsPos] - back) / w[irs];
                        if (ks <= 1)
                        {
                            break;
                        }
                    }
                    for (int k = 1; k <= nact[0]; k++)
                    {
                        w[k] += w[iww + k];
                    }
                }
                // sum measures the size of the objective's terms at x; a later value far below its
                // maximum is taken as cancellation and triggers a restart.
                double sum = zero;
                for (int i = 1; i <= n; i++)
                {
                    double t = h[i + i * ldh - ldh1] * x[i];
                    sum += Math.abs(x[i]) * factor * Math.abs(grad[i]) + Math.abs(t);
                }
                sumMax = Math.max(sumMax, sum);
                if (stage == itref)
                {
                    continue;
                }
                kdrop = 0;
            }

            // drop a constraint with a negative multiplier
            while (kdrop < nact[0] && searching != 0)
            {
                kdrop++;
                if (w[kdrop] < zero && iact[kdrop] > meq)
                {
                    int nactOld = nact[0];
                    int ia = iwa + iact[kdrop];
                    // Both bounds of variable k share the flag w[iwa + m + k]: an upper-bound
                    // index m + n + k is moved down by n onto it.
                    if (iact[kdrop] > mn)
                    {
                        ia -= n;
                    }
                    w[ia] = -w[ia];
                    if (kdrop == nact[0])
                    {
                        nact[0]--;
                        continue mainLoop;
                    }
                    int iz = iwz + kdrop * n;
                    int ir = iwr + (kdrop + kdrop * kdrop) / 2;
                    do
                    {
                        int ira = ir;
                        ir = ir + kdrop + 1;
                        double t1 = w[ir - 1];
                        double t2 = w[ir];
                        double scale = Math.max(Math.abs(t1), Math.abs(t2));
                        double s1 = w[ir - 1] / scale;
                        double s2 = w[ir] / scale;
                        double len = scale * Math.sqrt(s1 * s1 + s2 * s2);
                        double cs = w[ir - 1] / len;
                        double sn = w[ir] / len;
                        int irb = ir + 1 - kdrop;
                        for (int i = 1; i <= kdrop; i++)
                        {
                            ira++;
                            irb = ira - kdrop;
                            double t = w[ira];
                            w[ira] = w[irb];
                            w[irb] = t;
                        }
                        w[ir] = zero;
                        w[irb] = len;
                        kdrop++;
                        for (int i = kdrop; i <= nactOld; i++)
                        {
                            double t = cs * w[ira] + sn * w[ira + 1];
                            w[ira + 1] = cs * w[ira + 1] - sn * w[ira];
                            w[ira] = t;
                            ira += i;
                        }
                        for (int i = 1; i <= n; i++)
                        {
                            iz++;
                            int izPrev = iz - n;
                            double t = cs * w[izPrev] + sn * w[iz];
                            w[iz] = cs * w[iz] - sn * w[izPrev];
                            w[izPrev] = t;
                        }
                        iact[kdrop - 1] = iact[kdrop];
                        w[kdrop - 1] = w[kdrop];
                    } while (kdrop < nact[0]);
                    nact[0]--;
                    continue mainLoop;
                }
            }
            searching = 1;

            // most violated constraint
            double best = zero;
            // General rows: res = a_k . x - b_k, negative when violated; the violation is weighted
            // by the row's flag entry and taken in absolute value for equalities. A row is chosen
            // only when res is not lost in rounding against the size of its terms.
            if (m > 0)
            {
                for (int k = 1; k <= m; k++)
                {
                    int ia = iwa + k;
                    if (w[ia] > zero)
                    {
                        double res = -b[k];
                        for (int i = 1; i <= n; i++)
                        {
                            res += x[i] * a[k + i * lda - lda1];
                        }
                        double viol = -res * w[ia];
                        if (k <= meq)
                        {
                            viol = Math.abs(viol);
                        }
                        if (viol > best)
                        {
                            double norm = Math.abs(b[k]);
                            for (int i = 1; i <= n; i++)
                            {
                                norm += Math.abs(x[i] * a[k + i * lda - lda1]);
                            }
                            double test = norm + Math.abs(res);
                            if (test > norm && norm + onha * Math.abs(res) > test)
                            {
                                best = viol;
                                resid = res;
                                knext = k;
                            }
                        }
                    }
                }
            }
            // Bounds: a positive gap is the lower-bound violation, otherwise the upper one is
            // tested; a gap of exactly zero skips the variable. knext becomes m + k for the lower
            // and m + n + k for the upper bound, with resid = -gap.
            for (int k = 1; k <= n; k++)
            {
                int lowerSide = 1;
                if (!(w[iwa + m + k] <= zero))
                {
                    double gap = xl[k] - x[k];
                    if (gap < 0.0)
                    {
                        gap = x[k] - xu[k];
                        lowerSide = 0;
                    }
                    else if (gap == 0.0)
                    {
                        continue;
                    }
                    if (gap > best)
                    {
                        best = gap;
                        resid = -gap;
                        knext = k + m;
                        if (lowerSide == 0)
                        {
                            knext = k + mn;
                        }
                    }
                }
            }
            info[0] = iterc;
            // A violation above tol means another constraint must be added; otherwise the solve
            // ends.
            if (!(best <= tol))
            {
                int saveX = 1;
                // Progress check: diff is twice the change of 1/2 x^T H x + grad^T x from the
                // saved point to x and diffAbs the sum of its terms' magnitudes; when diff is not
                // positive beyond rounding the solve stops, after one refinement pass the first
                // time, and otherwise the counter restarts.
                if (++jfinc != 0)
                {
                    if (jfinc != checkInterval)
                    {
                        saveX = 0;
                    }
                    else
                    {
                        double diff = zero;
                        double diffAbs = zero;
                        for (int i = 1; i <= n; i++)
                        {
                            double sum = two * grad[i];
                            double sumAbs = Math.abs(sum);
                            for (int j = 1; j <= n; j++)
                            {
                                double t = h[i + j * ldh - ldh1] * (w[iwx + j] + x[j]);
                                sum += t;
                                sumAbs += Math.abs(t);
                            }
                            int ix = iwx + i;
                            double dx = x[i] - w[ix];
                            diff += sum * (x[i] - w[ix]);
                            diffAbs += sumAbs * Math.abs(dx);
                        }
                        info[0] = 0;
                        double total = diffAbs + diff;
                        if (total <= diffAbs)
                        {
                            if (iterc == 0)
                            {
                                break;
                            }
                            jfinc = -1;
                            if (++itref == 1)
                            {
                                continue;
                            }
                            break;
                        }
                        if (diffAbs + onha * diff <= total)
                        {
                            if (iterc == 0)
                            {
                                break;
                            }
                            jfinc = -1;
                            if (++itref == 1)
                            {
                                continue;
                            }
                            break;
                        }
                        jfinc = 0;
                    }
                }
                if (saveX != 0)
                {
                    for (int i = 1; i <= n; i++)
                    {
                        w[iwx + i] = x[i];
                    }
                }
                // iws now points just past the first nact columns of packed R, where the column
                // for knext is built.
                iterc++;
                iws = iwr + (nact[0] + nact[0] * nact[0]) / 2;
                int general = 1;
                // The normal of knext goes into the iww area: row knext of a for a general row, or
                // +e_k or -e_k for a lower or upper bound, in which case Z^T e_k is simply row k
                // of Z.
                if (knext <= m)
                {
                    for (int i = 1; i <= n; i++)
                    {
                        w[iww + i] = a[knext + i * lda - lda1];
                    }
                    general = 0;
                }
                int compute = 1;
                if (general != 0)
                {
                    for (int i = 1; i <= n; i++)
                    {
                        w[iww + i] = zero;
                    }
                    int kv = knext - m;
                    if (kv <= n)
                    {
                        w[iww + kv] = one;
                        int iz = iwz + kv;
                        for (int i = 1; i <= n; i++)
                        {
                            iwsPos = iws + i;
                            w[iwsPos] = w[iz];
                            iz += n;
                        }
                        compute = 0;
                    }
                    else
                    {
                        int ku = knext - mn;
                        w[iww + ku] = -one;
                        int iz = iwz + ku;
                        for (int i = 1; i <= n; i++)
                        {
                            iwsPos = iws + i;
                            w[iwsPos] = -w[iz];
                            iz += n;
                        }
                        compute = 0;
                    }
                }
                if (compute != 0)
                {
                    int wStart = iww + 1;
                    int iz = iwz;
                    for (int i = 1; i <= n; i++)
                    {
                        iwsPos = iws + i;
                        w[iwsPos] = zero;
                        for (int k = wStart; k <= iww + n; k++)
                        {
                            double t = w[iwsPos];
                            iz++;
                            w[iwsPos] = t + w[iz] * w[k];
                        }
                    }
                }
                double step = zero;
                int looping = 1;
                int reduced = 0;
                int ok = 1;
                directionLoop:
                while (looping != 0)
                {
                    // For nact < n, Givens rotations from the bottom up fold entries nact + 2..n
                    // of s into entry nact + 1 and rotate the matching columns of Z; zero entries
                    // need no rotation.
                    if (nact[0] != n && reduced == 0)
                    {
                        int kk = n;
                        int iz = iwz + kk * n - n;
                        while (true)
                        {
                            int isw = iws + kk;
                            kk--;
                            // With no active constraint the new one is independent and the step
                            // follows; otherwise the checks below test whether the new normal lies
                            // numerically in the span of the active ones.
                            if (kk == nact[0])
                            {
                                iwsPos = iws + nact[0];
                                if (nact[0] == 0)
                                {
                                    ok = 0;
                                    break directionLoop;
                                }
                                double dot = zero;
                                double dotAbs = zero;
                                double norm2 = zero;
                                int izc = iwz + nact[0] * n;
                                for (int i = 1; i <= n; i++)
                                {
                                    int iwi = iww + i;
                                    izc++;
                                    double prod = w[iwi] * w[izc];
                                    dot += w[iwi] * w[izc];
                                    dotAbs += Math.abs(prod);
                                    double zc = w[izc];
                                    norm2 += zc * zc;
                                }
                                // Tests of the form a + 0.1|b| against a + 0.2|b| ask whether |b|
                                // is large enough to change a in floating point; here b is the
                                // product with the new column of Z.
                                double test1 = dotAbs + Math.abs(dot) * 0.1;
                                double test2 = dotAbs + Math.abs(dot) * 0.2;
                                if (!(test1 <= dotAbs) && !(test2 <= test1) && !(dotAbs <= tol))
                                {
                                    double len = Math.sqrt(norm2);
                                    int ia = iwa + knext;
                                    if (knext <= m)
                                    {
                                        len /= w[ia];
                                    }
                                    double test3 = len + Math.abs(dot) * 0.1;
                                    double test4 = len + Math.abs(dot) * 0.2;
                                    if (!(test3 <= len) && !(test4 <= test3))
                                    {
                                        ok = 0;
                                        break directionLoop;
                                    }
                                    // Coefficients of the dependency: R r = s by back substitution
                                    // into the iww area.
                                    int irs = iwr + (nact[0] + nact[0] * nact[0]) / 2;
                                    int ks = nact[0];
                                    double back = zero;
                                    for (int pass = 2; pass != 0; pass = 1)
                                    {
                                        if (pass == 1)
                                        {
                                            int idx = irs - 1;
                                            back = zero;
                                            for (int l = ks; l <= nact[0]; l++)
                                            {
                                                back += w[idx] * w[iww + l];
                                                idx += l;
                                            }
                                            irs -= ks;
                                            ks--;
                                        }
                                        iwsPos = iws + ks;
                                        w[iww + ks] = (w[iwsPos] - back) / w[irs];
                                        if (ks <= 1)
                                        {
                                            break;
                                        }
                                    }
                                    // The residual of the new normal minus the r-weighted active
                                    // normals is checked entry by entry; an entry that survives
                                    // rounding means the new constraint is independent after all.
                                    if (knext <= m)
                                    {
                                        for (int i = 1; i <= n; i++)
                                        {
                                            double r = a[knext + i * lda - lda1];
                                            double rAbs = Math.abs(r);
                                            for (int k = 1; k <= nact[0]; k++)
                                            {
                                                int kk2 = iact[k];
                                                double t = w[iww + k] * a[kk2 + i * lda - lda1];
                                                r -= t;
                                                rAbs += Math.abs(t);
                                            }
                                            if (!(r <= tol))
                                            {
                                                double u1 = rAbs + Math.abs(r) * 0.1;
                                                double u2 = rAbs + Math.abs(r) * 0.2;
                                                if (!(u1 <= rAbs) && !(u2 <= u1))
                                                {
                                                    iwsPos = iws + nact[0];
                                                    ok = 0;
                                                    break directionLoop;
                                                }
                                            }
                                        }
                                        // Among active inequalities whose multiplier would shrink
                                        // (resid * r_k < 0), the one with the smallest |w_k / r_k|
                                        // is chosen to drop: multipliers 2 and 0.5 with r = -4 and
                                        // -0.5 and resid = 1 give ratios -0.5 and -1, so k = 1.
                                        kdrop = 0;
                                        for (int k = 1; k <= nact[0]; k++)
                                        {
                                            if (iact[k] > meq)
                                            {
                                                int iwk = iww + k;
                                                if (resid * w[iwk] < zero)
                                                {
                                                    double ratio = w[k] / w[iwk];
                                                    if (kdrop == 0)
                                                    {
                                                        kdrop = k;
                                                        ratioMin = ratio;
                                                    }
                                                    else if (Math.abs(ratio) < Math.abs(ratioMin))
                                                    {
                                                        kdrop = k;
                                                        ratioMin = ratio;
                                                    }
                                                }
                                            }
                                        }
                                        break directionLoop;
                                    }
                                    // For a bound knext the same residual check is made with e_kv
                                    // as the new normal.
                                    int kv = knext - m;
                                    if (kv > n)
                                    {
                                        kv -= n;
                                    }
                                    for (int i = 1; i <= n; i++)
                                    {
                                        double r = zero;
                                        if (i == kv)
                                        {
                                            r = one;
                                            if (knext > mn)
                                            {
                                                r = -one;
                                            }
                                        }
                                        double rAbs = Math.abs(r);
                                        for (int k = 1; k <= nact[0]; k++)
                                        {
                                            int kk2 = iact[k];
                                            double t;
                                            if (kk2 > m)
                                            {
                                                int kl = kk2 - m;
                                                t = zero;
                                                if (kl == i)
                                                {
                                                    t = w[iww + kl];
                                                }
                                                int ku = kl - n;
                                                if (ku == i)
                                                {
                                                    t = -w[iww + ku];
                                                }
                                            }
                                            else
                                            {
                                                t = w[iww + k] * a[kk2 + i * lda - lda1];
                                            }
                                            r -= t;
                                            rAbs += Math.abs(t);
                                        }
                                        double u1 = rAbs + Math.abs(r) * 0.1;
                                        double u2 = rAbs + Math.abs(r) * 0.2;
                                        if (!(u1 <= rAbs) && !(u2 <= u1))
                                        {
                                            iwsPos = iws + nact[0];
                                            ok = 0;
                                            break directionLoop;
                                        }
                                    }
                                    kdrop = 0;
                                    for (int k = 1; k <= nact[0]; k++)
                                    {
                                        if (iact[k] > meq)
                                        {
                                            int iwk = iww + k;
                                            if (resid * w[iwk] < zero)
                                            {
                                                double ratio = w[k] / w[iwk];
                                                if (kdrop == 0)
                                                {
                                                    kdrop = k;
                                                    ratioMin = ratio;
                                                }
                                                else if (Math.abs(ratio) < Math.abs(ratioMin))
                                                {
                                                    kdrop = k;
                                                    ratioMin = ratio;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                                reduced = 1;
                                continue directionLoop;
                            }
                            if (w[isw] == zero)
                            {
                                iz -= n;
                                continue;
                            }
                            // Givens rotation
                            double t1 = w[isw - 1];
                            double t2 = w[isw];
                            double scale = Math.max(Math.abs(t1), Math.abs(t2));
                            double s1 = w[isw - 1] / scale;
                            double s2 = w[isw] / scale;
                            double len = scale * Math.sqrt(s1 * s1 + s2 * s2);
                            double cs = w[isw - 1] / len;
                            double sn = w[isw] / len;
                            w[isw - 1] = len;
                            for (int i = 1; i <= n; i++)
                            {
                                int iz2 = iz + n;
                                double t = cs * w[iz] + sn * w[iz2];
                                w[iz2] = cs * w[iz2] - sn * w[iz];
                                w[iz] = t;
                                iz--;
                            }
                        }
                    }
                    else
                    {
                        // With all n constraints active no free direction is left; R r = s gives
                        // the dependency and the constraint to drop is chosen as before.
                        int irs = iwr + (nact[0] + nact[0] * nact[0]) / 2;
                        int ks = nact[0];
                        double back = zero;
                        for (int pass = 2; pass != 0; pass = 1)
                        {
                            if (pass == 1)
                            {
                                int idx = irs - 1;
                                back = zero;
                                for (int l = ks; l <= nact[0]; l++)
                                {
                                    back += w[idx] * w[iww + l];
                                    idx += l;
                                }
                                irs -= ks;
                                ks--;
                            }
                            iwsPos = iws + ks;
                            w[iww + ks] = (w[iwsPos] - back) / w[irs];
                            if (ks <= 1)
                            {
                                break;
                            }
                        }
                        kdrop = 0;
                        for (int k = 1; k <= nact[0]; k++)
                        {
                            if (iact[k] > meq)
                            {
                                int iwk = iww + k;
                                if (resid * w[iwk] < zero)
                                {
                                    double ratio = w[k] / w[iwk];
                                    if (kdrop == 0)
                                    {
                                        kdrop = k;
                                        ratioMin = ratio;
                                    }
                                    else if (Math.abs(ratio) < Math.abs(ratioMin))
                                    {
                                        kdrop = k;
                                        ratioMin = ratio;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                // Only the multipliers can move now. info = -knext is what ql reports as failure
                // if the solve ends here; with nothing to drop it ends, after one refinement pass
                // the first time. Otherwise the multipliers move by ratioMin times r, inequalities
                // clamped at zero, and kdrop is removed next.
                if (ok != 0)
                {
                    info[0] = -knext;
                    if (kdrop == 0)
                    {
                        if (iterc == 0)
                        {
                            break;
                        }
                        jfinc = -1;
                        if (++itref == 1)
                        {
                            continue;
                        }
                        break;
                    }
                    double r = ratioMin;
                    step = r;
                    for (int k = 1; k <= nact[0]; k++)
                    {
                        w[k] -= r * w[iww + k];
                        if (iact[k] > meq)
                        {
                            w[k] = Math.max(zero, w[k]);
                        }
                    }
                }
                // Each round removes kdrop when ok is 1, folds the new column in s again and takes
                // a primal step along column nact + 1 of Z; it repeats while another multiplier
                // reaches zero before the step is complete.
                while (kdrop != 0 || ok == 0)
                {
                    if (ok != 0)
                    {
                        int nactOld = nact[0] + 1;
                        int ia = iwa + iact[kdrop];
                        if (iact[kdrop] > mn)
                        {
                            ia -= n;
                        }
                        w[ia] = -w[ia];
                        if (kdrop != nact[0])
                        {
                            int iz = iwz + kdrop * n;
                            int ir = iwr + (kdrop + kdrop * kdrop) / 2;
                            do
                            {
                                int ira = ir;
                                ir = ir + kdrop + 1;
                                double t1 = w[ir - 1];
                                double t2 = w[ir];
                                double scale = Math.max(Math.abs(t1), Math.abs(t2));
                                double s1 = w[ir - 1] / scale;
                                double s2 = w[ir] / scale;
                                double len = scale * Math.sqrt(s1 * s1 + s2 * s2);
                                double cs = w[ir - 1] / len;
                                double sn = w[ir] / len;
                                int irb = ir + 1 - kdrop;
                                for (int i = 1; i <= kdrop; i++)
                                {
                                    ira++;
                                    irb = ira - kdrop;
                                    double t = w[ira];
                                    w[ira] = w[irb];
                                    w[irb] = t;
                                }
                                w[ir] = zero;
                                w[irb] = len;
                                kdrop++;
                                for (int i = kdrop; i <= nactOld; i++)
                                {
                                    double t = cs * w[ira] + sn * w[ira + 1];
                                    w[ira + 1] = cs * w[ira + 1] - sn * w[ira];
                                    w[ira] = t;
                                    ira += i;
                                }
                                for (int i = 1; i <= n; i++)
                                {
                                    iz++;
                                    int izPrev = iz - n;
                                    double t = cs * w[izPrev] + sn * w[iz];
                                    w[iz] = cs * w[iz] - sn * w[izPrev];
                                    w[izPrev] = t;
                                }
                                iact[kdrop - 1] = iact[kdrop];
                                w[kdrop - 1] = w[kdrop];
                            } while (kdrop < nact[0]);
                            nact[0]--;
                        }
                        else
                        {
                            nact[0]--;
                        }
                        // The new column of s moves to its place after the shortened R and is
                        // folded by Givens rotations as when it was first built.
                        iws = iws - nact[0] - 1;
                        int top = Math.min(n, nactOld);
                        for (int k = 1; k <= top; k++)
                        {
                            int idx = iws + k;
                            w[idx] = w[idx + nact[0] + 1];
                        }
                        int iz = iwz + top * n - n;
                        while (true)
                        {
                            int isw = iws + top;
                            top--;
                            if (top == nact[0])
                            {
                                iwsPos = iws + nact[0];
                                break;
                            }
                            if (w[isw] == zero)
                            {
                                iz -= n;
                                continue;
                            }
                            double t1 = w[isw - 1];
                            double t2 = w[isw];
                            double scale = Math.max(Math.abs(t1), Math.abs(t2));
                            double s1 = w[isw - 1] / scale;
                            double s2 = w[isw] / scale;
                            double len = scale * Math.sqrt(s1 * s1 + s2 * s2);
                            double cs = w[isw - 1] / len;
                            double sn = w[isw] / len;
                            w[isw - 1] = len;
                            for (int i = 1; i <= n; i++)
                            {
                                int iz2 = iz + n;
                                double t = cs * w[iz] + sn * w[iz2];
                                w[iz2] = cs * w[iz2] - sn * w[iz];
                                w[iz] = t;
                                iz--;
                            }
                        }
                    }
                    ok = 1;
                    // pivot is the transformed length of the new normal; the full step dstep =
                    // -resid / pivot raises its multiplier by mult = dstep / pivot. If an active
                    // multiplier reaches zero first (frac > 0) the step is cut: with resid = -2,
                    // pivot = 2 and ratioMin = 0.2, dstep 1 and mult 0.5 become 0.4 and 0.2, resid
                    // becomes -1.2, and that constraint is dropped next round.
                    double pivot = w[iwsPos + 1];
                    double dstep = -resid / pivot;
                    double mult = dstep / pivot;
                    if (nact[0] != 0)
                    {
                        int irs = iwr + (nact[0] + nact[0] * nact[0]) / 2;
                        int ks = nact[0];
                        double back = zero;
                        for (int pass = 2; pass != 0; pass = 1)
                        {
                            if (pass == 1)
                            {
                                int idx = irs - 1;
                                back = zero;
                                for (int l = ks; l <= nact[0]; l++)
                                {
                                    back += w[idx] * w[iww + l];
                                    idx += l;
                                }
                                irs -= ks;
                                ks--;
                            }
                            iwsPos = iws + ks;
                            w[iww + ks] = (w[iwsPos] - back) / w[irs];
                            if (ks <= 1)
                            {
                                break;
                            }
                        }
                        kdrop = 0;
                        for (int k = 1; k <= nact[0]; k++)
                        {
                            if (iact[k] > meq)
                            {
                                int iwk = iww + k;
                                if (resid * w[iwk] < zero)
                                {
                                    double ratio = w[k] / w[iwk];
                                    if (kdrop == 0)
                                    {
                                        kdrop = k;
                                        ratioMin = ratio;
                                    }
                                    else if (Math.abs(ratio) < Math.abs(ratioMin))
                                    {
                                        kdrop = k;
                                        ratioMin = ratio;
                                    }
                                }
                            }
                        }
                        if (kdrop != 0)
                        {
                            double frac = one - ratioMin / mult;
                            if (frac <= zero)
                            {
                                kdrop = 0;
                            }
                            if (kdrop != 0)
                            {
                                dstep = ratioMin * pivot;
                                mult = ratioMin;
                                resid = frac * resid;
                            }
                        }
                    }
                    int izc = iwz + nact[0] * n;
                    for (int i = 1; i <= n; i++)
                    {
                        x[i] += dstep * w[izc + i];
                    }
                    step += mult;
                    // With no active constraints left the loop ends, as there are no multipliers
                    // to update.
                    if (nact[0] < 1)
                    {
                        break;
                    }
                    for (int k = 1; k <= nact[0]; k++)
                    {
                        w[k] -= mult * w[iww + k];
                        if (iact[k] > meq)
                        {
                            w[k] = Math.max(zero, w[k]);
                        }
                    }
                }
                // add the chosen constraint to the active set
                nact[0]++;
                // The new constraint enters with the accumulated multiplier step, and its flag is
                // negated to mark it active.
                w[nact[0]] = step;
                iact[nact[0]] = knext;
                int ia = iwa + knext;
                if (knext > mn)
                {
                    ia -= n;
                }
                w[ia] = -w[ia];
                double sum = zero;
                for (int i = 1; i <= n; i++)
                {
                    double t = h[i + i * ldh - ldh1] * x[i];
                    sum += Math.abs(x[i]) * factor * Math.abs(grad[i]) + Math.abs(t);
                }
                sumMax = Math.max(sumMax, sum);
                // A sharp drop of the size measure against its maximum is taken as cancellation,
                // and the solve restarts from x = 0 with this active set.
                if (sum < tolFactor * sumMax)
                {
                    restart = 1;
                    continue;
                }
                // Outside refinement, searching = 0 skips the correction and drop steps on the
                // next pass and goes straight to the next violated constraint.
                if (itref <= 0)
                {
                    searching = 0;
                }
                continue;
            }
            // No violated constraint: the solve ends, after one refinement pass the first time it
            // gets here.
            if (iterc == 0)
            {
                break;
            }
            jfinc = -1;
            if (++itref != 1)
            {
                break;
            }
        }
        // restore the diagonal of the matrix
        for (int i = 1; i <= n; i++)
        {
            // Undoes the diagonal shift of the factorization, so the caller's matrix keeps its
            // values.
            h[i + i * ldh - ldh1] = w[iwd + i];
        }
        // Always returns 0; the outcome is in x, nact, iact, info and w.
        return 0;
    }
}
