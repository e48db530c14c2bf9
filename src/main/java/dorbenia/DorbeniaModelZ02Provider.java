/*
 * Exposes the model's Z02 value to a property sheet, boxing it as a Double on read and unboxing it
 * on write.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelZ02Provider extends SimplePropertyProvider {

    public DorbeniaModel _model;
    
    public DorbeniaModelZ02Provider(DorbeniaModel model) {
        super();
        _model = model;
    }
    
    public Object get() {
        return new Double(_model.Z02);
    }
    
    public void set(Object value) throws InvalidPropertyException {
        // A non-Double value throws ClassCastException and null throws NullPointerException; the
        // model is changed in place.
        _model.Z02 = ((Double)value).doubleValue();
    }
    
}
