/*
 * Abstract base that keeps the inherited IPMethodBase property entries and appends credit header
 * lines after them in the property sheet.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertyManager;

abstract public class UntMethodBase extends IPMethodBase {

    public void customize(PropertyManager pm)
    {
        super.customize(pm);

        pm.add(new Header("", "Interface design&Implementation by Tomas Kairys"));

        pm.add(new Header("", "Source conversion from C to Java by Rokas Vaitkus"));
        pm.add(new Header("", "e-mail: rokas.v@mail.example"));
    }
}
