/*
 * Declares a one-dimensional search domain named Tikimybe, bounded to 0 to 1, with the default
 * point at 0.5.
 */
import lt.allerex.gmj.Domain;

class TvarkaDomain
       extends Domain
{
    static final String[] dimensions = new String[] {
					        "Tikimybe"
				     	    } ;
    TvarkaDomain()
    {
        min[0]= 0d;
        max[0]= 1d;
        defaultPoint.x[0]= 0.5d;
    }
    @Override
    public String[] dimensions()
    {
	return dimensions ;
    }
} // end_of_class TvarkaDomain
