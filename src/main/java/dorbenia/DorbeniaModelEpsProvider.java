/*
 * Reads and writes the model's field Eps for the property sheet, boxing it as a Double on get and
 * casting the incoming object to Double on set.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelEpsProvider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelEpsProvider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Double ( _model.Eps );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.Eps = ( (Double) obj ).doubleValue ( );
	}
}//class DorbeniaModelEpsProvider
