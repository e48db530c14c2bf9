/*
 * Connects the model's field Alfa1 to its property-sheet entry; get wraps it in a Double, and set
 * casts the given object to Double, so another type throws ClassCastException.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelAlfa1Provider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelAlfa1Provider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Double ( _model.Alfa1 );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.Alfa1 = ( (Double) obj ).doubleValue ( );
	}
}//class DorbeniaModelAlfa1Provider
