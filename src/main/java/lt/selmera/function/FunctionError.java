/*
 * Unchecked error raised when an identifier cannot take a derivative or be compiled.
 */
package lt.selmera.function;

public class FunctionError extends Error {

	public FunctionError(String message) {
		super(message);
	}
}
