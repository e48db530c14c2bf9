package drm.genetics.simple;

import drm.genetics.Gene;
import drm.genetics.Inversible;

/**
 * Gene holding a double value within [min, max].
 */
public class DoubleGene implements Gene, Inversible {
	protected double value, min, max;
	public DoubleGene(double value, double min, double max){
		this.value = value;
		this.min = min;
		this.max = max;
	}
	public double get(){return this.value;}
	/**
	 * Mirrors the value within the range, so 0.2 in [0, 1] becomes 0.8.
	 */
	public void inverse(){
		this.value = min + max - value;
	}
}
