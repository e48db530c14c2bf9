/*
 * Links a property sheet entry to the initialPoints field of an IPMethodBase, boxing it as an
 * Integer on get and unboxing it on set.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodIPProvider extends SimplePropertyProvider {

    public IPMethodBase method;

    public MethodIPProvider(IPMethodBase method) {
        this.method = method;
    }

    public Object get() {
        return new Integer(method.initialPoints);
    }

    public void set(Object value) throws InvalidPropertyException {
        // An unchecked cast, so a value that is not an Integer throws ClassCastException.
        method.initialPoints = ((Integer) value).intValue();
    }

}
