/*
 * Exposes the model's Z21 value to a property sheet, boxing it as a Double on read and unboxing it
 * on write.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelZ21Provider extends SimplePropertyProvider {

    public DorbeniaModel _model;
    
    public DorbeniaModelZ21Provider(DorbeniaModel model) {
        super();
        _model = model;
    }
    
    public Object get() {
        return new Double(_model.Z21);
    }
    
    public void set(Object value) throws InvalidPropertyException {
        // A non-Double value throws ClassCastException and null throws NullPointerException; the
        // model is changed in place.
        _model.Z21 = ((Double)value).doubleValue();
    }
    
}
