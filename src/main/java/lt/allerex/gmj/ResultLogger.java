package lt.allerex.gmj;

/**
 * Where a method posts every result it evaluates.
 */
public interface ResultLogger {

	public void log(Result r);

	/** Thrown out of log() when the run is aborted; it ends the method's run. */
	public static class AbortedError extends Error {
		public AbortedError() {
			super("Run aborted");
		}
	}
}
