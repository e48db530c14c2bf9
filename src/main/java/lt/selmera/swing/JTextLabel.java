/*
 * Swing component that shows multi-line text with left, center or right alignment. setText splits
 * the text on newlines into the text array; getPreferredSize and paintComponent both measure that
 * array with font metrics, so size and drawing agree. The left and right alignments are padded by
 * half the font ascent.
 */
package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class JTextLabel extends JComponent
{
	public static final int CENTER = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	public void setHorizontalAlignment(int align)
	{
		alignment = align;
	}

	public void setText(String theText)
	{
		// n newlines give n+1 lines, and an empty string gives one empty line; carriage returns
		// are dropped, so "a\r\nb" becomes "a" and "b".
		int lineCount = 1;
		for (int i=0; i<theText.length(); i++)
			if (theText.charAt(i)=='\n') lineCount++;

		text = new String[lineCount];
		for (int i=0; i<lineCount; i++)
			text[i] = new String();

		int j=0;
		for (int i=0; i<theText.length(); i++)
		{
			switch (theText.charAt(i))
			{
				case '\n':j++;break;
				case '\r':break;
				default:text[j] += theText.charAt(i);break;
			}
		}
		// Revalidation makes the layout ask for the new preferred size.
		revalidate();
		repaint();
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public Dimension getPreferredSize()
	{
		int w = 0;
		// Metrics come from the toolkit because no Graphics is available outside painting.
		FontMetrics fm = getToolkit().getFontMetrics(getFont());
		for (int i=0; i<text.length; i++)
			if (text[i]!=null) w = Math.max(w,fm.stringWidth(text[i]));
		// The added ascent covers the two half-ascent side margins used when painting.
		return new Dimension(w + fm.getAscent(),text.length*fm.getHeight() + fm.getLeading());
	}

	public void paintComponent(Graphics g)
	{
		if (isOpaque())
		{
			g.setColor(getBackground());
			g.fillRect(0,0,getWidth(),getHeight());
		}
		Rectangle r = getBounds();
		g.setColor(getForeground());
		FontMetrics fm = g.getFontMetrics();
		int margin = fm.getAscent()/2;
		for (int i=0; i<text.length; i++)
		{
			// Baseline of line i: whole line heights above it plus the ascent.
			int y = i*fm.getHeight() + fm.getAscent();
			if (text[i]!=null){
				// Any alignment value other than the three constants draws nothing.
				switch (alignment){
					case CENTER:
						g.drawString(text[i],(r.width-fm.stringWidth(text[i]))/2,y);
						break;
        			case LEFT:
						g.drawString(text[i],margin,y);
						break;
					case RIGHT:
						g.drawString(text[i],r.width-fm.stringWidth(text[i])-margin,y);
				}
			}
		}
	}

	public JTextLabel()
	{
		this(LEFT);
	}

	public JTextLabel(int align)
	{
		text = new String[0];
		alignment = align;
	}

	/**
	 * The array is kept as given, and null entries are skipped both when sizing and when painting.
	 */
	public JTextLabel(String[] theText,int align)
	{
		alignment = align;
		text = theText;
	}

	public JTextLabel(String[] theText)
	{
		this(theText,LEFT);
	}

	public JTextLabel(String theText,int align)
	{
		alignment = align;
		setText(theText);
	}

	public JTextLabel(String theText)
	{
		this(theText,LEFT);
	}

	protected String[] text;
	protected int alignment;
}
