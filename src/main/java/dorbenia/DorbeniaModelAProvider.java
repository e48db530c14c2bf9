/*
 * Connects the model's field A to its property-sheet entry: get wraps the current value in an
 * Integer, and set unwraps the given Integer into the field.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelAProvider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelAProvider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Integer ( _model.A );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.A = ( (Integer) obj ).intValue ( );
	}
}//class DorbeniaModelAProvider
