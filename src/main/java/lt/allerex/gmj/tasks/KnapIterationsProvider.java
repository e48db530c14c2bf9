/*
 * Property-sheet adapter for the Iterations field of a KnapSackGen; set casts to Integer, so
 * another type throws ClassCastException and null fails on unboxing.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class KnapIterationsProvider extends SimplePropertyProvider
{
  public KnapSackGen knap;

  public KnapIterationsProvider(KnapSackGen knap_sack)
  {
	knap = knap_sack;
  }

  public Object get()
  {
	return new Integer(knap.Iterations);
  }

  public void set(Object obj) throws InvalidPropertyException
  {
	knap.Iterations = (Integer) obj;
  }
}
