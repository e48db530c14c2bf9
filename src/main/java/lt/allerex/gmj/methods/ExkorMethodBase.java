package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * A method with a count of inner iterations, it_w, beside its iterations.
 */
abstract public class ExkorMethodBase extends MethodBase {

    public int it_w = 10;

    public void customize(PropertyManager pm)
    {
        super.customize(pm);

        pm.add(new IntProperty("Inner Iterations", new MethodExkorProvider(this), 1, 1500));
    }
}
