package lt.allerex.gmj.propertySheet;

/**
 * A notifier that supports exactly one observer: a second addObserver throws an Error, and refresh
 * before any registration throws NullPointerException.
 */
abstract public class SimplePropertyNotifier implements PropertyNotifier {

	public void addObserver(PropertyObserver o) {
		if(observer == null) 
			observer = o; 
		else
			throw new Error("SimplePropertyNotifier doesn't support multiple observers");
	}
	
	public void refresh() {
		observer.refreshed();
	}
	
	private PropertyObserver observer = null;
	
}
