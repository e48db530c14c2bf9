/*
 * Property-sheet adapter for the knapsack capacity of a KnapSackGen; set casts its argument to
 * Double, so any other type throws ClassCastException.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class KnapGenWeightProvider extends SimplePropertyProvider
{
  public KnapSackGen knap;

  public KnapGenWeightProvider(KnapSackGen knap_sack)
  {
	knap = knap_sack;
  }

  public Object get()
  {
	return new Double(knap.total_weight);
  }

  public void set(Object obj) throws InvalidPropertyException
  {
	knap.total_weight = (Double) obj;
  }
}
