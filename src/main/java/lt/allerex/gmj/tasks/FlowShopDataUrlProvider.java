/*
 * Lets the property sheet read and replace a FlowShop's public data_url; set stores the value's
 * toString form, which f uses when it next loads data.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class FlowShopDataUrlProvider extends SimplePropertyProvider
{
	private FlowShop obj;
	
	public FlowShopDataUrlProvider(FlowShop obj)
	{
		this.obj = obj;
	}
	
	@Override
	public Object get()
	{
		return new String(obj.data_url);
	}
	
	@Override
	public void set(Object o) throws InvalidPropertyException
	{
		obj.data_url = new String(o.toString());
	}
	
}
