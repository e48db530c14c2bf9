/*
 * Lets the property sheet read and set the model's integer M, boxed as an Integer; the sheet entry
 * restricts it to the range 1 through 1000.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelMProvider extends SimplePropertyProvider
{
	public DorbeniaModel _model;

	public DorbeniaModelMProvider ( DorbeniaModel model )
	{
		_model = model;
	}

	public Object get ( )
	{
		return new Integer ( _model.M );
	}

	public void set ( Object obj ) throws InvalidPropertyException
	{
		_model.M = ( (Integer) obj ).intValue ( );
	}
}//class DorbeniaModelMProvider
