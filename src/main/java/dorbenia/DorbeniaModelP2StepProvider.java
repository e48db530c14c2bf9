/*
 * Reads and writes the model's P2Step as a Double for the property sheet; the value sets the
 * spacing f uses when it counts grid values for its range.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelP2StepProvider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelP2StepProvider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Double ( _model.P2Step );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.P2Step = ( (Double) obj ).doubleValue ( );
	}
}//class DorbeniaModelP2StepProvider
