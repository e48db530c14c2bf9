/*
 * Receives the refreshed call when a notifier it observes refreshes.
 */
package lt.allerex.gmj.propertySheet;

public interface PropertyObserver {
	public void refreshed();
};
