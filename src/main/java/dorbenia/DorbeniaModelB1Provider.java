/*
 * Gives the property sheet read and write access to the model's stock B1 as a Double; this is the
 * value GetB1 returns and f copies into the market.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelB1Provider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelB1Provider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Double ( _model.B1 );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.B1 = ( (Double) obj ).doubleValue ( );
	}
}//class DorbeniaModelB1Provider
