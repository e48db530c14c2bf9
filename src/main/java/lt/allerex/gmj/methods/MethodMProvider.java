/*
 * Links a property sheet entry to the MParameter field of a ShitMethodBase, boxing it as an
 * Integer on get and unboxing it on set.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodMProvider extends SimplePropertyProvider {

    public ShitMethodBase method;

    public MethodMProvider(ShitMethodBase method) {
        this.method = method;
    }

    public Object get() {
        return new Integer(method.MParameter);
    }

    public void set(Object value) throws InvalidPropertyException {
        // An unchecked cast, so a value that is not an Integer throws ClassCastException.
        method.MParameter = ((Integer) value).intValue();
    }

}
