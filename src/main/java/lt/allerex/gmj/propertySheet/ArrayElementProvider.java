/*
 * Exposes one slot of an object array as a property. get and set read and write array[index]
 * directly, so an index outside the array throws ArrayIndexOutOfBoundsException.
 */
package lt.allerex.gmj.propertySheet;

public class ArrayElementProvider extends SimplePropertyProvider {
	public Object get() {
		return array[index];
	}

	public void set(Object o) throws InvalidPropertyException {
		array[index] = o;
	}

	public void refreshed() {
		refresh();
	}

	public ArrayElementProvider(Object[] array, int index) {
		this.array = array;
		this.index = index;
	}

	private Object[] array;
	private int index;
};
