/*
 * Exposes the model's Y1Step value to a property sheet, boxing it as a Double on read and unboxing
 * it on write.
 */
package dorbenia;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class DorbeniaModelY1StepProvider extends SimplePropertyProvider {

    public DorbeniaModel _model;
    
    public DorbeniaModelY1StepProvider(DorbeniaModel model) {
        super();
        _model = model;
    }
    
    public Object get() {
        return new Double(_model.Y1Step);
    }
    
    public void set(Object value) throws InvalidPropertyException {
        // A non-Double value throws ClassCastException and null throws NullPointerException; the
        // shared model is changed in place.
        _model.Y1Step = ((Double)value).doubleValue();
    }
}
