package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * A method that starts from a number of initial points.
 */
abstract public class IPMethodBase extends MethodBase {

    public int initialPoints = 10;

    public void customize(PropertyManager pm)
    {
        super.customize(pm);

        pm.add(new IntProperty("Initial Points", new MethodIPProvider(this), 1, 1500));
    }
}
