package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * A task with no properties of its own unless it customizes them.
 */
public abstract class AbstractTask implements Task {
	public void customize(PropertyManager pm) {
	}
}
