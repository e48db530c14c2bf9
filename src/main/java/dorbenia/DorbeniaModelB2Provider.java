/*
 * Gives the property sheet read and write access to the model's stock B2 as a Double; this is the
 * value GetB2 returns and f copies into the market.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelB2Provider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelB2Provider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Double ( _model.B2 );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.B2 = ( (Double) obj ).doubleValue ( );
	}
}//class DorbeniaModelB2Provider
