/*
 * Links a property sheet entry to the it_w field of an ExkorMethodBase, boxing it as an Integer on
 * get and unboxing it on set.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodExkorProvider extends SimplePropertyProvider {

    public ExkorMethodBase method;

    public MethodExkorProvider(ExkorMethodBase method) {
        this.method = method;
    }

    public Object get() {
        return new Integer(method.it_w);
    }

    public void set(Object value) throws InvalidPropertyException {
        // An unchecked cast, so a value that is not an Integer throws ClassCastException.
        method.it_w = ((Integer) value).intValue();
    }

}
