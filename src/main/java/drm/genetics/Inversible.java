/*
 * One-method contract: implementers provide a no-argument inverse().
 */
package drm.genetics;

public interface Inversible {
  public void inverse();
}
