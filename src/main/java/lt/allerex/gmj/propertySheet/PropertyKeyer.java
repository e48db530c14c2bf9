/*
 * Adapts one key of a keyed provider into a plain provider, so a single-value editor can drive it;
 * get and set forward the call with the fixed key.
 */
package lt.allerex.gmj.propertySheet;

public class PropertyKeyer extends SimplePropertyProvider {
	public Object get() {
		return keyedProvider.get(key);
	}
	public void set(Object object) throws InvalidPropertyException {
		keyedProvider.set(key, object);
	}

	public PropertyKeyer(KeyedPropertyProvider keyedProvider, Object key) {
		this.key = key;
		this.keyedProvider = keyedProvider;
		// Registering lets the keyed provider's refresh reach this keyer.
		this.keyedProvider.addObserver(this);
	}

	private KeyedPropertyProvider keyedProvider;
	private Object key;
};
