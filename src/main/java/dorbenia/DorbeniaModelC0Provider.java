/*
 * Lets the property sheet read and set the model's C0 as a Double through the model reference that
 * the constructor stores for both methods.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelC0Provider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelC0Provider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Double ( _model.C0 );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.C0 = ( (Double) obj ).doubleValue ( );
	}
}//class DorbeniaModelC0Provider
