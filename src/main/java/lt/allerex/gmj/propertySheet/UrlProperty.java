/*
 * Pairs a named property with a UrlEditor bound to the given provider.
 */
package lt.allerex.gmj.propertySheet;

public class UrlProperty extends SimpleProperty {
  public UrlProperty(String name,PropertyProvider provider) {
    super(name, new UrlEditor(provider));
  }
}
