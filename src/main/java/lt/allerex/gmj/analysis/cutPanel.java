package lt.allerex.gmj.analysis;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Draws a sheet and the used pieces laid on it, scaled to fit. It is lightweight, so inside a
 * DoubleBufferPanel it paints into that panel's offscreen image.
 */
class cutPanel extends Component
{
	int m_iLeft, m_iTop, m_iBottom, m_iRight;
	Vector m_pPatterns = new Vector();

	private static final Color colors[] = {Color.orange, Color.cyan, Color.pink, Color.yellow, Color.green, Color.magenta};

	public void setValues(int left, int top, int bottom, int right, Vector pats)
	{
		m_iLeft   = left;
		m_iTop    = top;
		m_iBottom = bottom;
		m_iRight  = right;
		m_pPatterns = pats;
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		// The offscreen image keeps the last picture, so the whole area is painted every time.
		g.setColor(Color.white);
		g.fillRect(0, 0, d.width, d.height);
		if ((m_iRight <= m_iLeft) || (m_iBottom <= m_iTop)) return;

		double scale = Math.min((d.width-20)/(double)(m_iRight-m_iLeft), (d.height-20)/(double)(m_iBottom-m_iTop));
		g.setColor(Color.lightGray);
		g.fillRect(10, 10, (int)((m_iRight-m_iLeft)*scale), (int)((m_iBottom-m_iTop)*scale));

		for(int i=0; i<m_pPatterns.size(); i++)
		{
			Plokste tmp = (Plokste)m_pPatterns.elementAt(i);
			if (!tmp.m_bUsed) continue;

			int x = 10+(int)((tmp.nLeft-m_iLeft)*scale);
			int y = 10+(int)((tmp.nTop-m_iTop)*scale);
			int w = 10+(int)((tmp.nRight-m_iLeft)*scale)-x;
			int h = 10+(int)((tmp.nBottom-m_iTop)*scale)-y;
			g.setColor(colors[tmp.ID % colors.length]);
			g.fillRect(x, y, w, h);
			g.setColor(Color.black);
			g.drawRect(x, y, w, h);
			g.drawString(tmp.nWidth+"x"+tmp.nHeight, x+3, y+14);
		}
		g.setColor(Color.black);
		g.drawRect(10, 10, (int)((m_iRight-m_iLeft)*scale), (int)((m_iBottom-m_iTop)*scale));
	}
}
