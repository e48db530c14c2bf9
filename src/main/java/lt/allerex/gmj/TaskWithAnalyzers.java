package lt.allerex.gmj;

/**
 * A task that names the analyzer frames (ResultFrame classes) that can observe its runs.
 */
public interface TaskWithAnalyzers extends Task {
	public Class[] analyzers() throws ClassNotFoundException;
}
