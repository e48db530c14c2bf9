/*
 * Combines reading and writing of values that are chosen by a key object.
 */
package lt.allerex.gmj.propertySheet;

public interface KeyedPropertyProvider extends KeyedPropertyReader, KeyedPropertyWriter  {

};
