/*
 * A container of property rows that can be cleared, added to, and completed after additions.
 */
package lt.allerex.gmj.propertySheet;

public interface PropertyManager {
	public void removeAll();
	public void add(Property property);
	public void complete();
};
