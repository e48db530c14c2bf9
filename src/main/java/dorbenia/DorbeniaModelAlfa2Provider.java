/*
 * Reads and writes the model's field Alfa2 as a Double for the property sheet; writes reach the
 * market only if they are made before f first runs.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelAlfa2Provider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelAlfa2Provider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Double ( _model.Alfa2 );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.Alfa2 = ( (Double) obj ).doubleValue ( );
	}
}//class DorbeniaModelAlfa2Provider
