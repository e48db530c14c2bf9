/*
 * Marker type for the elements of an individual's genome array.
 */
package drm.genetics;

public interface Gene {
}
