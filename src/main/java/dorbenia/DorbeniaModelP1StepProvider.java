/*
 * Exposes the model's P1Step to the property sheet as a Double; the entry's lower bound of
 * Double.MIN_VALUE keeps the step positive for f's counting loops.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelP1StepProvider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelP1StepProvider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Double ( _model.P1Step );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.P1Step = ( (Double) obj ).doubleValue ( );
	}
}//class DorbeniaModelP1StepProvider
