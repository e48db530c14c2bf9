/*
 * A single readable and writable value that both notifies and observes refreshes.
 */
package lt.allerex.gmj.propertySheet;

public interface PropertyProvider extends PropertyReader, PropertyWriter {

};
