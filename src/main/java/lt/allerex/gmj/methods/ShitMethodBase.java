/*
 * Abstract method base that adds MParameter and MEParameter as integer property sheet entries,
 * each with range 0 to 3. They follow the inherited Iterations entry and are followed by credit
 * header lines.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

abstract public class ShitMethodBase extends MethodBase {
    
    public int	MParameter = 0;
    public int	MEParameter = 0;

    public ShitMethodBase() {
        super();
    }

    public void customize(PropertyManager pm)
    {
        // Calling super first keeps the Iterations entry above the two count entries in the sheet.
        super.customize(pm);

        pm.add(new IntProperty("Count of Ineq.", new MethodMProvider(this), 0, 3));

        pm.add(new IntProperty("Count of Equal.", new MethodMEProvider(this), 0, 3));

        pm.add(new Header("", "Interface design&Implementation by Tomas Kairys"));
        pm.add(new Header("", "Source conversion from C to Java by Rokas Vaitkus"));
        pm.add(new Header("", "e-mail: rokas.v@mail.example"));
    }
}
