/*
 * A labelled row that edits a Double as text, optionally through a DoubleChecker that rejects
 * values outside the inclusive min to max range.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleProperty extends SimpleProperty {
        public DoubleProperty(String label, PropertyProvider provider) {
		super(label, new DoubleEditor(provider));
        }

	public DoubleProperty(String label, 
			      PropertyProvider provider,
			      double min, 
			      double max)  {	
		super(label, new DoubleEditor(new DoubleChecker(provider, min, max)));
	}        
}
