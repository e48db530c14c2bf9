package lt.allerex.gmj.propertySheet;

/**
 * Base for single-value providers: a refreshed call from upstream is passed on to this provider's
 * single observer.
 */
abstract public class SimplePropertyProvider extends SimplePropertyNotifier implements PropertyProvider {
	
	public void refreshed() {
		refresh();
	}

	abstract public Object get();
	abstract public void set(Object o) throws InvalidPropertyException;
};
