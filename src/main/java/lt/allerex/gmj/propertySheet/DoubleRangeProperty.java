/*
 * Builds a labelled row of number fields bound to a shared range provider. Each field edits
 * through a keyer, so every change passes through the logic that keeps min no greater than max.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleRangeProperty extends SimpleProperty {
	public DoubleRangeProperty(String label, 
				     PropertyProvider min, 
				     PropertyProvider x,
				     PropertyProvider max) {
		super(label);
		// The three-field form adds a middle x field. That field rejects values outside min to max
		// and is clamped when a bound moves past it.
		DoubleRangePointProvider rp = new DoubleRangePointProvider(min, x, max);
		setEditor(new RangeEditor(new DoubleEditor(rp.minKeyer), 
					  new DoubleEditor(rp.xKeyer),
					  new DoubleEditor(rp.maxKeyer)));
	}

	public DoubleRangeProperty(String label, 
				     PropertyProvider min, 
				     PropertyProvider max) {
		super(label);
		DoubleRangeProvider rp = new DoubleRangeProvider(min, max);
		setEditor(new RangeEditor(new DoubleEditor(rp.minKeyer),				
					  new DoubleEditor(rp.maxKeyer)));
	}
};
