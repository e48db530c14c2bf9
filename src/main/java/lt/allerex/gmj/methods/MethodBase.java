/*
 * Abstract base for optimization methods that holds the iteration count, exposes it as an editable
 * property sheet entry and leaves run to each subclass.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

abstract public class MethodBase implements Method {
    
    public int iterations = 500;

    public MethodBase() 
    {
        super();
    }

    public void customize(PropertyManager pm)
    {
        // The provider reads and writes the iterations field directly, and the entry is given the
        // range 1 to 1500.
        pm.add(new IntProperty("Iterations", new MethodIterationsProvider(this), 1, 1500));
    }

    public int iterations()
    {
        return iterations;
    }

    abstract public Result run(ResultLogger logger, Task task);
}
