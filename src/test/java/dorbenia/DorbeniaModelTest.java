package dorbenia;

import static org.junit.Assert.*;

import java.util.Vector;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.propertySheet.DoubleEditor;
import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.Property;
import lt.allerex.gmj.propertySheet.PropertyManager;
import org.junit.Test;

public class DorbeniaModelTest {

	@Test
	public void gridSearchKeepsThePriceOfEachServersBestProfit() {
		// With C0 below every cost no client is served, so a server's profit is minus its vi. With
		// no resource stock that is most at price 0 and zero resources, whatever the service
		// charge, so the first charge 0 is kept. From the default point (6, 18, 6, 6, 18, 6, 6, 6)
		// each server moves 6 in three coordinates and 18 in one: 2 * (3 * 36 + 324) = 864.
		DorbeniaModel model = new DorbeniaModel();
		model.C0 = -1;
		model.B1 = 0;
		model.B2 = 0;
		assertEquals(864, model.f(new Point(model.domain())).fx(), 1e-9);
	}

	@Test
	public void stepPropertiesRefuseZeroAndNegativeSteps() throws InvalidPropertyException {
		DorbeniaModel model = new DorbeniaModel();
		final Vector properties = new Vector();
		model.customize(new PropertyManager() {
			public void removeAll() {}
			public void add(Property property) { properties.addElement(property); }
			public void complete() {}
		});
		DoubleEditor x1Step = (DoubleEditor) ((Property) properties.elementAt(14)).editor();
		x1Step.setAsString("0.5");
		for (String step : new String[] {"0", "-1"}) {
			try {
				x1Step.setAsString(step);
				fail(step);
			} catch (InvalidPropertyException e) {
			}
		}
		assertEquals(0.5, model.X1Step, 0);
	}
}
