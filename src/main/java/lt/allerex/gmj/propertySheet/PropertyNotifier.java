/*
 * A source of refresh notices: observers register with it, and refresh notifies them.
 */
package lt.allerex.gmj.propertySheet;

public interface PropertyNotifier {
	public void addObserver(PropertyObserver o);
	public void refresh();
};
