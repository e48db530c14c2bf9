/*
 * A labelled row that edits an Integer as text, optionally through an IntChecker that rejects
 * values outside the inclusive min to max range.
 */
package lt.allerex.gmj.propertySheet;

public class IntProperty extends SimpleProperty {
        public IntProperty(String label, PropertyProvider provider) {
		super(label, new IntEditor(provider));
        }

	public IntProperty(String label, 
			      PropertyProvider provider,
			      int min, 
			      int max)  {	
		super(label, new IntEditor(new IntChecker(provider, min, max)));
	}        
}
