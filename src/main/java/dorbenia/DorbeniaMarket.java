package dorbenia;

import java.util.Random;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;

/**
 * Two servers competing for clients. Point coordinates map as X1, X2, Y, P: server 0 uses x[0],
 * x[6], x[1], x[2]; server 1 uses x[7], x[3], x[4], x[5].
 */
class DorbeniaMarket {

	public double B1 = 1;
	public double B2 = 1;
	public double Alfa1 = 1;
	public double Alfa2 = 1;
	public double Eps = 1;
	public double C0 = 1;
	public double X1Step = 1; // Resosurso kiekio 1 serveriui žingsnis
	public double X2Step = 1; // Resosurso kiekio 2 serveriui žingsnis
	public double Y1Step = 1; // Paslaugų kiekio 1 serveriui žingsnis
	public double Y2Step = 1; // Paslaugų kiekio 2 serveriui žingsnis
	public double P1Step = 1; // Kainos už 1 resurso vienetą 1 serveriui žingsnis
	public double P2Step = 1; // Kainos už 1 resurso vienetą 2 serveriui žingsnis
	public double Z01 = 1;
	public double Z11 = 1;
	public double Z21 = 1;
	public double Z02 = 1;
	public double Z12 = 1;
	public double Z22 = 1;
	public int A     = 1;  // Per laiko vienetą generuojamų klientų skaičius.
	public int M     = 1;
	public int clientsGone; //Pranyko klientų skaičius per laiko vienetą.
	public Domain _domain;
	public static Random randomGenerator = new Random();

	public DorbeniaMarket (Domain dom) {

		_domain = dom;
		// Exactly two servers: setup, search and simulation index 0 and 1 directly, so a different
		// length needs all of those changed.
		serverList = new DorbeniaServer[2];
		serverList[0] = new DorbeniaServer();
		serverList[1] = new DorbeniaServer();

	}

	public double GetB1() {
		return B1;
	}

	public double GetB2() {
		return B2;
	}

	public DorbeniaServer serverList[];

	/**
	 * Copies bounds from the domain and steps, Z values and C0 from this object's fields, so set
	 * those fields first; later changes reach the servers only when this runs again.
	 */
	public void Initialize() {

		serverList[0].setS_Nr(0);
		serverList[1].setS_Nr(1);
		serverList[0].setMarket(this);
		serverList[1].setMarket(this);

		// 1 serverio parametrai

		serverList[0].setMinX1(_domain.min[0]);      //Resosurso kiekio 1 serveriui minimumas
		serverList[0].setMaxX1(_domain.max[0]);      //Resosurso kiekio 1 serveriui maksimumas
		serverList[0].setMinX2(_domain.min[6]);      //Resosurso kiekio 2-am serveriui skiriamo resurso kiekio 1 serverio darbui minimumas
		serverList[0].setMaxX2(_domain.max[6]);      //Resosurso kiekio 2-am serveriui skiriamo resurso kiekio 1 serverio darbui maksimumas
		serverList[0].setMinY(_domain.min[1]);       //Paslaugų kiekio 1 serveriui minimumas
		serverList[0].setMaxY(_domain.max[1]);       //Paslaugų kiekio 1 serveriui maksimumas
		serverList[0].setMinP(_domain.min[2]);       //Kainos už 1 resurso vienetą 1 serveriui minimumas
		serverList[0].setMaxP(_domain.max[2]);       //Kainos už 1 resurso vienetą 1 serveriui maksimumas
		serverList[0].setX1Step(this.X1Step);        //Resosurso kiekio 1 serveriui žingsnis
		serverList[0].setX2Step(this.X2Step);        //Resosurso kiekio 2-am serveriui skiriamo resurso kiekio 1 serverio darbui žingsnis
		serverList[0].setYStep(this.Y1Step);         //Paslaugų kiekio 1 serveriui žingsnis
		serverList[0].setPStep(this.P1Step);         //Kainos už 1 resurso vienetą 1 serveriui žingsnis
		serverList[0].setZ0(this.Z01);               //t0 1 serveriui.
		serverList[0].setZ1(this.Z11);               //t1 1 serveriui.
		serverList[0].setZ2(this.Z21);               //t2 1 serveriui.
		serverList[0].setC0(this.C0);                //C0 1 serveriui.

		//2 serverio parametrai

		serverList[1].setMinX1(_domain.min[7]);
		serverList[1].setMaxX1(_domain.max[7]);
		serverList[1].setMinX2(_domain.min[3]);
		serverList[1].setMaxX2(_domain.max[3]);
		serverList[1].setMinY(_domain.min[4]);
		serverList[1].setMaxY(_domain.max[4]);
		serverList[1].setMinP(_domain.min[5]);
		serverList[1].setMaxP(_domain.max[5]);
		serverList[1].setX1Step(this.X1Step);
		serverList[1].setX2Step(this.X2Step);
		serverList[1].setYStep(this.Y2Step);
		serverList[1].setPStep(this.P2Step);
		serverList[1].setZ0(this.Z02);
		serverList[1].setZ1(this.Z12);
		serverList[1].setZ2(this.Z22);
		serverList[1].setC0(this.C0);

	}

	/**
	 * Returns the index of a cheapest server whose totalCost is at most C0, picked at random among
	 * exact ties, or -1 when the list is empty or every offer exceeds C0; the caller counts -1 as
	 * a lost client.
	 */
	private int chooseBestServer() {

	// Parenka serverį, kuris pasiūlė geriausias klientui aptarnauti sąlygas

        int bestServer       = -1;
        int bestServersCount = 0;
        int serverListLength = serverList.length;
        double bestCost       = 0;

        if (serverListLength == 0) {
			return bestServer;
        }

		double serverCosts[] = new double[serverListLength];

        // Inicializacija
        for (int i = 0; i < serverListLength; i++) {
			serverCosts[i] = 0;
	    }

		// Susirenka visų serverių pasiūlytas kainas klientui
		for (int i = 0; i < serverListLength; i++) {
			serverCosts[i] = serverList[i].totalCost();
		}

		// Random parenka tą patį mažiausią kainą pasiūliusį serverį (kuris pigiau)

		// Randa mažiausią kainą
		bestCost = serverCosts[0];
		// Slot 0 defaults to 0, so server 0 stays the candidate unless a strictly cheaper one
		// follows.
		int bestServerIndexList[] = new int[serverListLength];

		bestServer = -1;
		for (int i = 1; i < serverListLength; i++)
        {
			if (bestCost > serverCosts[i])
			{
				bestCost = serverCosts[i];
				bestServerIndexList[0] = i;
			}
        }
        bestServersCount = 1;
        if (bestCost <= C0) {

			// Iš gautų serverių sąrašo paduoda sąrašą to paties mažiausio pasiūlytos kainos serverių
		    for (int i = 0; i < serverListLength; i++) {
				// Ties use exact double equality. Example: costs {3, 3} with C0 = 5 give the list
				// {0, 1} and a count of 2.
				if ((bestCost == serverCosts[i]) && (bestServerIndexList[0] != i)) {
					bestServerIndexList[bestServersCount]  = i;
					bestServersCount = bestServersCount + 1;
			    }
		    }

		    // Chooses one of the equally priced servers
		    bestServer = bestServerIndexList[randomInteger(bestServersCount)];

		}

	 return bestServer;

	} // chooseBestServer

    // Grid search over each server's parameters; returns the squared distance
    // between the best found point and the given point.

    public double maximizeProfit(Point trialPoint) {

		double deviationFromZStar = 0;

		int serverListLength = serverList.length;

        /* Inicijuoja */
        Point optimalPoint = new Point(trialPoint);
        double optimalProfit[] = new double[serverListLength];
        double savedServer01x1;
        double savedServer01x2;
        double savedServer01y;
        double savedServer01p;
        double savedServer02x1;
        double savedServer02x2;
        double savedServer02y;
        double savedServer02p;

		// Profit at the unchanged trial point is the starting best, so a grid point replaces it
		// only when strictly more profitable.
		processServers(trialPoint);

        for (int i = 0; i < serverListLength; i++) {
			optimalProfit[i] = serverList[i].profit();
		}

        /* Randa optimalius parametrus serveriui 1 */

        // I. Saves current parameter values
        optimalPoint.x[0] = savedServer01x1 = trialPoint.x[0];
        optimalPoint.x[6] = savedServer01x2 = trialPoint.x[6];
        optimalPoint.x[1] = savedServer01y = trialPoint.x[1];
        optimalPoint.x[2] = savedServer01p = trialPoint.x[2];

        // II Tikrina visas parametrų reikšmių kombinacijas
        for (double ltmpServer01p = this.serverList[0].getMinP(); ltmpServer01p < this.serverList[0].getMaxP(); ltmpServer01p+=this.serverList[0].getPStep()) {
            trialPoint.x[2] = ltmpServer01p;
            // Every upper bound is exclusive and every step must be positive, or the loop never
            // ends. With the default domain and unit steps this tries 12 × 12 × 12 × 36 = 62208
            // points, each a full processServers run.
            for (double ltmpServer01x1 = this.serverList[0].getMinX1(); ltmpServer01x1 < this.serverList[0].getMaxX1(); ltmpServer01x1+=this.serverList[0].getX1Step()) {
                for (double ltmpServer01x2 = this.serverList[0].getMinX2(); ltmpServer01x2 < this.serverList[0].getMaxX2(); ltmpServer01x2+=this.serverList[0].getX2Step()) {
                    for (double ltmpServer01y = this.serverList[0].getMinY(); ltmpServer01y < this.serverList[0].getMaxY(); ltmpServer01y+=this.serverList[0].getYStep()) {

						// Nustato taško dimensijas tikrinamomis reikšmėmis
                        trialPoint.x[0] = ltmpServer01x1;
                        trialPoint.x[6] = ltmpServer01x2;
                        trialPoint.x[1] = ltmpServer01y;

                        // Apskaičiuoja pelną šioms reikšmėms.
                        processServers(trialPoint);
                        // Profits come from a random simulation, so the same point can score
                        // differently between runs.
                        if (optimalProfit[0] < this.serverList[0].profit()) {
							optimalProfit[0] = this.serverList[0].profit();

							// Išsaugo optimalius su tuo pačiu optimaliu pelnu
							optimalPoint.x[0] = ltmpServer01x1;
							optimalPoint.x[6] = ltmpServer01x2;
							optimalPoint.x[1] = ltmpServer01y;
							optimalPoint.x[2] = ltmpServer01p;
                        }
                    }
                }
            }

            if (optimalProfit[0] < this.serverList[0].profit()) {
				optimalProfit[0] = this.serverList[0].profit();
				optimalPoint.x[2] = ltmpServer01p;
            }

        }

        // III. Atstato pradines parametrų reikšmes
        trialPoint.x[0] = savedServer01x1;
        // Server 1 is restored before server 2 is searched, so server 2 is tuned against server
        // 1's trial values, and the caller gets trialPoint back unchanged.
        trialPoint.x[6] = savedServer01x2;
        trialPoint.x[1] = savedServer01y;
        trialPoint.x[2] = savedServer01p;


        /* Randa optimalius parametrus serveriui 2 */

        // I. Saves current parameter values
        optimalPoint.x[7] = savedServer02x1 = trialPoint.x[7];
        optimalPoint.x[3] = savedServer02x2 = trialPoint.x[3];
        optimalPoint.x[4] = savedServer02y = trialPoint.x[4];
        optimalPoint.x[5] = savedServer02p = trialPoint.x[5];

        // II Tikrina visas parametrų reikšmių kombinacijas
        for (double ltmpServer02p = this.serverList[1].getMinP(); ltmpServer02p < this.serverList[1].getMaxP(); ltmpServer02p+=this.serverList[1].getPStep()) {
            trialPoint.x[5] = ltmpServer02p;
            for (double ltmpServer02x1 = this.serverList[1].getMinX1(); ltmpServer02x1 < this.serverList[1].getMaxX1(); ltmpServer02x1+=this.serverList[1].getX1Step()) {
                for (double ltmpServer02x2 = this.serverList[1].getMinX2(); ltmpServer02x2 < this.serverList[1].getMaxX2(); ltmpServer02x2+=this.serverList[1].getX2Step()) {
                    for (double ltmpServer02y = this.serverList[1].getMinY(); ltmpServer02y < this.serverList[1].getMaxY(); ltmpServer02y+=this.serverList[1].getYStep()) {

						// Nustato taško dimensijas tikrinamomis reikšmėmis
						trialPoint.x[7] = ltmpServer02x1;
                        trialPoint.x[3] = ltmpServer02x2;
                        trialPoint.x[4] = ltmpServer02y;

                        // Apskaičiuoja pelną šioms reikšmėms.
                        processServers(trialPoint);
                        if (optimalProfit[1] < this.serverList[1].profit()) {
							optimalProfit[1] = this.serverList[1].profit();

							// Išsaugo optimalius su tuo pačiu optimaliu pelnu
							optimalPoint.x[7] = ltmpServer02x1;
							optimalPoint.x[3] = ltmpServer02x2;
							optimalPoint.x[4] = ltmpServer02y;
							optimalPoint.x[5] = ltmpServer02p;
                        }
                    }
                }
            }

            if (optimalProfit[1] < this.serverList[1].profit()) {
				optimalProfit[1] = this.serverList[1].profit();
				optimalPoint.x[5] = ltmpServer02p;
            }

        }

        // III. Atstato pradines parametrų reikšmes
        trialPoint.x[7] = savedServer02x1;
        trialPoint.x[3] = savedServer02x2;
        trialPoint.x[4] = savedServer02y;
        trialPoint.x[5] = savedServer02p;

        // Perskaičiuoja serverius pradiniam taškui.
        processServers(trialPoint);

		// The preceding run leaves the servers in the trial point's state. The distance is
		// squared: a distance of 2 returns 4.
		deviationFromZStar = optimalPoint.distance(trialPoint) * optimalPoint.distance(trialPoint);
        return deviationFromZStar;

    }

    /**
     * Sets both servers from the point, runs M replications of A arrivals each, and leaves each
     * server's served count at the truncated average. M must be at least 1, since the averaging
     * divides by M.
     */
    public void processServers(Point trialPoint) {

        int serverListLength = serverList.length;
		clientsGone = 0;

        double t_m;
        double lastServiceEnd        = 0;
        double averageClientsServed1 = 0;
        double averageClientsServed2 = 0;

		serverList[0].setX1(trialPoint.x[0]);
		serverList[0].setX2(trialPoint.x[6]);
		serverList[0].setY(trialPoint.x[1]);
		serverList[0].setP(trialPoint.x[2]);

		serverList[1].setX1(trialPoint.x[7]);
		serverList[1].setX2(trialPoint.x[3]);
		serverList[1].setY(trialPoint.x[4]);
		serverList[1].setP(trialPoint.x[5]);

        int servedClients1[] = new int[M];
        int servedClients2[] = new int[M];
		int averageClients1 = 0;
        int averageClients2 = 0;

        for (int m=0; m < M; m++) {

			// Counts restart every replication, so the total added below equals that replication's
			// ni.
			serverList[0].setServedClients(0);
			serverList[0].setni(0);
			serverList[1].setServedClients(0);
			serverList[1].setni(0);

			for (int i = 0; i < serverListLength; i++) {
 				serverList[i].setserviceTime(randomDouble(serverList[i].getZi()));
	        }

	        for (int k=1; k <= A; k++) {
	 			// Each arrival comes an exponential gap of rate A after lastServiceEnd, which is
	 			// not reset between replications.
	 			t_m = lastServiceEnd + randomDouble(A);
	 			// Both servers advance to t_m before their costs are compared, and the next
	 			// arrival is timed from the earlier of their two results.
	 			lastServiceEnd = Math.min(serverList[0].serveClients(t_m), serverList[1].serveClients(t_m));
 				int bestServer = chooseBestServer();
	            if (bestServer == -1) {
					this.clientsGone++;
				} else {
					serverList[bestServer].setni(serverList[bestServer].getni() + 1);
				}

			}

	        for (int i = 0; i < serverListLength; i++) {
				serverList[i].setServedClients(serverList[i].getServedClients() + serverList[i].getni());
			}
            servedClients1[m] = serverList[0].getServedClients();
            servedClients2[m] = serverList[1].getServedClients();

		}

        for (int j = 0; j < M; j++) {
			averageClients1 += servedClients1[j];
			averageClients2 += servedClients2[j];
		}
        // Integer division truncates: served counts {3, 4} over M = 2 average to 3.
        averageClients1 = averageClients1 / M;
        averageClients2 = averageClients2 / M;

		serverList[0].setServedClients(averageClients1);
		serverList[1].setServedClients(averageClients2);

        // Replaces the per-arrival count with A minus the averaged served totals; A = 10 with
        // averages 3 and 4 gives 3.
        clientsGone = A - (averageClients1 + averageClients2);

    }


	/**
	 * Returns a random integer in range [0,n).
	 */
	public static int randomInteger(int n) {

		// n must be positive; zero makes the remainder throw ArithmeticException.
		int random = randomGenerator.nextInt();

		if (random < 0) {
			random = -random;
		}

		return (random % n);

	}

	/**
	 * Returns an exponentially distributed random number with rate lambda.
	 */
	public static double randomDouble(double lambda) {

		double returnedValue;

		returnedValue = randomGenerator.nextDouble();

		// Apsauga nuo kraštinių reikšmių 0 ir 1.
		if (returnedValue == 1) {
			returnedValue = returnedValue - 0.0000001;
		}
		if (returnedValue == 0) {
			returnedValue = returnedValue + 0.0000001;
		}

		// Inverse-CDF sampling: u = 0.5 with lambda = 2 gives ln 2 / 2 ≈ 0.347. Shifting u away
		// from 0 keeps every result positive for positive lambda.
		return ((-Math.log(1 - returnedValue)) / lambda);

	}

}
