/*
 * Connects a Knapsack's data URL to the property sheet: get returns DataUrl() as it is, and set
 * passes a new String built from the value's toString.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class KnapDataUrlProvider extends SimplePropertyProvider
{
	public Knapsack knap;
	
	public KnapDataUrlProvider(Knapsack knap)
	{
		this.knap = knap;
	}
	
	@Override
	public Object get()
	{
		return knap.DataUrl();
	}
	
	@Override
	public void set(Object o) throws InvalidPropertyException
	{
		knap.DataUrl(new String(o.toString()));
	}
	
}
