/*
 * Adapts a Tvarka's data_url string to the property sheet's provider interface. get returns a
 * copy, and set stores the text of any object it is given.
 */
import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

// helper class of property sheet (XXXX.dataUrl=PropertyProvider)
class TvarkaDataUrlProvider
                   extends SimplePropertyProvider
{
    public  Tvarka obj ;

    public TvarkaDataUrlProvider( Tvarka s )
    {
	obj= s ;
    }
    @Override
    protected void finalize()
       throws Throwable
    {
        obj = null ;
        super.finalize();
    }
    @Override
    public Object get()
    {
	return new String( obj.data_url );
    }
    @Override
    public void set( Object o )
	 throws InvalidPropertyException
    {
	// toString accepts any non-null object.
	obj.data_url = new String( o.toString() )  ;
    }
}
