/*
 * Declares how a box manages its ordered lists of input and output connectors, by index or by
 * connector; index-based calls throw for indices out of range.
 */
package drm.signal;

public interface BoxConnector {
	public void setInputs(Connector[] inputs);
	public void setInput(int index, Connector input) throws ArrayIndexOutOfBoundsException;
	public Connector getInput(int index) throws ArrayIndexOutOfBoundsException;
	public Connector[] getInputs();
	public int addInput(Connector input);//Retorna el indice agregado
	public Connector remInput(int index) throws ArrayIndexOutOfBoundsException;
	/**
	 * In AbstractBox the result tells whether the connector was found and removed.
	 */
	public boolean remInput(Connector input);
	
	public void setOutputs(Connector[] outputs);
	public void setOutput(int index, Connector output) throws ArrayIndexOutOfBoundsException;
	public Connector getOutput(int index) throws ArrayIndexOutOfBoundsException;
	public Connector[] getOutputs();
	public int addOutput(Connector output);
	public Connector remOutput(int index) throws ArrayIndexOutOfBoundsException;
	public boolean remOutput(Connector output);
	
}
