/*
 * Coordinates two Double providers as a min/max pair. Each edit arrives through a PropertyKeyer
 * whose key is the underlying provider. When an edit would cross the other bound, that bound is
 * moved along with it. refresh pushes updates to both keyers directly, because addObserver here
 * keeps nothing.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleRangeProvider implements KeyedPropertyProvider {
	public void addObserver(PropertyObserver o) {
	}
	public void refresh() {
		minKeyer.refreshed();
		maxKeyer.refreshed();
	}
	public void refreshed() {
		refresh();
	}
	/**
	 * The key is the underlying provider itself, so a read simply delegates to it.
	 */
	public Object get(Object key) {
		return ((PropertyProvider)key).get();
	}
	public void set(Object key,  Object value) throws InvalidPropertyException {
		double min = ((Double)this.min.get()).doubleValue();
		double max = ((Double)this.max.get()).doubleValue();
		double kx = ((Double)value).doubleValue();
		// Example: with min 2 and max 5, setting min to 7 stores 7 in both providers and refreshes
		// the max keyer so its field shows 7. A key that matches neither provider is ignored.
		if (key==this.min) {
			this.min.set(value);
			if (kx > max) {
				this.max.set(value);
				maxKeyer.refreshed();
			}
		}
		if (key==this.max) {
			this.max.set(value);
			if (kx < min) {
				this.min.set(value);
				minKeyer.refreshed();
			}
		}
       }

	public DoubleRangeProvider(PropertyProvider min, PropertyProvider max) {
		this.min = min;
		this.max = max;
		// Observing both providers lets their refresh reach refreshed here, which re-notifies the
		// keyers.
		this.min.addObserver(this);
		this.max.addObserver(this);
		minKeyer = new PropertyKeyer(this, this.min);
		maxKeyer = new PropertyKeyer(this, this.max);
	}

	protected PropertyProvider min;
	protected PropertyProvider max;
	public PropertyKeyer minKeyer;
	public PropertyKeyer maxKeyer;
};
