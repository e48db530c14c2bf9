/*
 * Reads and writes a public field of an object by reflection. The constructor looks up the field
 * by name once.
 */
package lt.allerex.gmj.propertySheet;

import java.lang.reflect.Field;

public class FieldProvider extends SimplePropertyProvider {
	public Object get() {
		try {
			return field.get(container);
		}catch(Exception e) {
			System.out.println(e);
			return null;
		}
	}

	public void set(Object o) throws InvalidPropertyException {
		try {
			field.set(container, o);
		}catch(Exception e) {
			System.out.println(e);
			throw new InvalidPropertyException("Invalid field");
		}
	}

	public void refreshed() {
		refresh();
	}

	public FieldProvider(Object container, String field) {
		this.container = container;
		try {
			// getField finds only public fields. If the lookup fails, field stays null: get then
			// returns null, and set throws InvalidPropertyException.
			this.field = this.container.getClass().getField(field);
		}catch(Exception e) {
			this.field = null;
		}
	}

	private Object container;
	private Field field;
};
