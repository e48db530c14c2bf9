/*
 * Links a property sheet entry to the MEParameter field of a ShitMethodBase, boxing it as an
 * Integer on get and unboxing it on set.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodMEProvider extends SimplePropertyProvider {

    public ShitMethodBase method;

    public MethodMEProvider(ShitMethodBase method) {
        this.method = method;
    }

    public Object get() {
        return new Integer(method.MEParameter);
    }

    public void set(Object value) throws InvalidPropertyException {
        // An unchecked cast, so a value that is not an Integer throws ClassCastException.
        method.MEParameter = ((Integer) value).intValue();
    }

}
