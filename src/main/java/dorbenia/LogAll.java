/*
 * Holds a pair of profit values in public mutable fields.
 */
package dorbenia;

public class LogAll {

	public double profit1;
	public double profit2;

	public LogAll (
		double profit1,
		double profit2
	)	{

		this.profit1 = profit1;
		this.profit2 = profit2;

	}

}
