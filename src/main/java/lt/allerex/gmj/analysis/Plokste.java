package lt.allerex.gmj.analysis;

/**
 * A rectangular piece: its place on the sheet, its size and whether the layout uses it.
 * nRight and nBottom always follow from the left/top and the size.
 */
class Plokste
{
	int nLeft, nTop, nWidth, nHeight, nRight, nBottom;
	int ID;
	boolean m_bUsed;

	public Plokste(int left, int top, int width, int height, int id, boolean used)
	{
		ID = id;
		setPlokste(left, top, width, height, used);
	}

	public void setPlokste(int left, int top, int width, int height, boolean used)
	{
		nLeft   = left;
		nTop    = top;
		nWidth  = width;
		nHeight = height;
		nRight  = left+width;
		nBottom = top+height;
		m_bUsed = used;
	}

	public int getArea()
	{
		return nWidth*nHeight;
	}
}
