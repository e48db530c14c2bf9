/*
 * Property-sheet adapter that reads and writes the data_url field of a KnapSackGen; set stores the
 * text form of whatever object it is given.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class KnapGenDataUrlProvider extends SimplePropertyProvider
{
  public KnapSackGen knap;

  public KnapGenDataUrlProvider(KnapSackGen knap_sack)
  {
	knap = knap_sack;
  }

  public Object get()
  {
	return knap.data_url;
  }

  public void set(Object obj) throws InvalidPropertyException
  {
	knap.data_url= new String(obj.toString());
  }
}
