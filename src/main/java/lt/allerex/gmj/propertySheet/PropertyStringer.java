package lt.allerex.gmj.propertySheet;

/**
 * Converts a value both to and from text.
 */
public interface PropertyStringer extends PropertyEnStringer, PropertyDeStringer {

};
