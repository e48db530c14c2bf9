/*
 * Exposes the Tvarka's K value to the property sheet, boxed as an Integer by get and unboxed by
 * set.
 */
import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

// helper class of property sheet (XXXX.intField=PropertyProvider)
class TvarkaIntProvider
                   extends SimplePropertyProvider
{
    public  Tvarka obj ;

    public TvarkaIntProvider( Tvarka s )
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
	return new Integer( obj.K );
    }
    @Override
    public void set( Object o )
	 throws InvalidPropertyException
    {
	// A value that is not an Integer throws ClassCastException here, not InvalidPropertyException.
	obj.K = ( (Integer) o ).intValue()  ;
    }
}
