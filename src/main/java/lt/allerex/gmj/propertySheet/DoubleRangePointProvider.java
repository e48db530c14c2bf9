package lt.allerex.gmj.propertySheet;

/**
 * Range with a point x that is kept between min and max; realXValue remembers the x wanted before
 * it was clamped.
 */
public class DoubleRangePointProvider extends DoubleRangeProvider {
	public void refresh() {
		super.refresh();
		xKeyer.refreshed();
	}

	public void set(Object key,  Object value) throws InvalidPropertyException {
		// A remembered unclamped x takes priority over the stored x when testing the new bounds.
		Double rx = realXValue==null ? (Double)this.x.get() : (Double)realXValue;
		double min = ((Double)this.min.get()).doubleValue();
		double x = rx.doubleValue();
		double sx = ((Double)this.x.get()).doubleValue();
		double max = ((Double)this.max.get()).doubleValue();
		double kx = ((Double)value).doubleValue();
		if (key==this.min) {
			this.min.set(value);
			if (kx > max) {
				this.max.set(value);
				maxKeyer.refreshed();
			}
			// Raising min above x (or above the stored x) clamps x to min and remembers the wanted x;
			// otherwise a remembered x is restored once it also lies within max.
			if (kx > x || kx > sx) {
				realXValue = rx; 
				this.x.set(value);
				xKeyer.refreshed();
			}else if (realXValue!=null && x <= ((Double)this.max.get()).doubleValue()) {
				this.x.set(realXValue);
				xKeyer.refreshed();
				realXValue = null;
			}
		}
		if (key==this.max) {
			this.max.set(value);
			if (kx < min) {
				this.min.set(value);
				minKeyer.refreshed();
			}
			// Lowering max below x (or below the stored x) clamps x to max; e.g. x 5, max set to 3
			// stores x 3 and remembers 5, which raising max to 5 or more restores.
			if (kx < x || kx < sx) {
				realXValue = rx; 
				this.x.set(value);
				xKeyer.refreshed();
			}else if (realXValue!=null && x >= ((Double)this.min.get()).doubleValue()) {
				this.x.set(realXValue);
				xKeyer.refreshed();
				realXValue = null;
			}
		}
		// An x outside the bounds throws and stays remembered; an accepted x clears the memory.
		if (key==this.x) {
			realXValue = value;
			if (kx < min) {
				throw new InvalidPropertyException("Out of bounds");
			}
			if (kx > max) {
				throw new InvalidPropertyException("Out of bounds");
			}
			realXValue = null;
			this.x.set(value);
		}
       }

	public DoubleRangePointProvider(PropertyProvider min, 
				PropertyProvider x,
				PropertyProvider max) {
		super(min, max);
		this.x = x;
		this.x.addObserver(this);
		xKeyer = new PropertyKeyer(this, this.x);
	}

	private Object realXValue = null;
	protected PropertyProvider x;
    	public PropertyKeyer xKeyer;
};
