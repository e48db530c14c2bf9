/*
 * Links the Iterations property sheet entry to the iterations field of a MethodBase, boxing it as
 * an Integer on get and unboxing it on set.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodIterationsProvider extends SimplePropertyProvider {

    public MethodBase method;

    public MethodIterationsProvider(MethodBase method) {
        this.method = method;
    }

    public Object get() {
        return new Integer(method.iterations);
    }

    public void set(Object value) throws InvalidPropertyException {
        // An unchecked cast, so a value that is not an Integer throws ClassCastException.
        method.iterations = ((Integer) value).intValue();
    }

}
