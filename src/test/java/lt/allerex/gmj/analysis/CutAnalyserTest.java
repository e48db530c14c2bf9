/*
 * Runs the cut analyser's Start on a 10x10 sheet. It checks that fitting pieces are placed inside
 * the sheet without overlap and cover it. It also checks that an unreadable piece line is reported
 * in the status label and starts no work.
 */
package lt.allerex.gmj.analysis;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.methods.Mig1;
import lt.allerex.gmj.tasks.Cut;
import lt.allerex.gmj.ui.ResultSet;

public class CutAnalyserTest {

	/** Opens the analyser on a run whose best point is (30, 30, 15), types the values in and presses Start. */
	private cutAnalyser start(String width, String height, String time, String pieces) throws Exception {
		Cut task = new Cut();
		ResultSet run = new ResultSet(new Mig1(), task);
		Point p = new Point(task.domain());
		p.x = new double[] {30, 30, 15};
		run.log(new Result(0, p, task.f(p)));
		final cutAnalyser a = new cutAnalyser();
		a.prepare(run);
		a.txtWidth.setText(width);
		a.txtHeight.setText(height);
		a.txtTime.setText(time);
		a.txtPieces.setText(pieces);
		// The click runs on the event thread, and joining work afterwards makes sure the placement
		// is finished before it is read.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { a.btnStart.doClick(); } });
		// work stays null when the input is rejected, so it is joined only when a worker exists.
		if (a.work != null) a.work.join();
		a.dispose();
		return a;
	}

	/** The used pieces' area; fails if two used pieces overlap or one leaves the 10x10 sheet. */
	private int usedArea(cutAnalyser a) {
		Vector v = a.pnlMain.m_pPatterns;
		Rectangle sheet = new Rectangle(0, 0, 10, 10);
		int area = 0;
		for (int i = 0; i < v.size(); i++) {
			Plokste p = (Plokste) v.elementAt(i);
			if (!p.m_bUsed) continue;
			Rectangle r = new Rectangle(p.nLeft, p.nTop, p.nWidth, p.nHeight);
			assertTrue(sheet.contains(r));
			for (int j = i + 1; j < v.size(); j++) {
				Plokste q = (Plokste) v.elementAt(j);
				// Only pairs where both pieces are used must not intersect; unused pieces are
				// ignored.
				assertFalse(q.m_bUsed && r.intersects(new Rectangle(q.nLeft, q.nTop, q.nWidth, q.nHeight)));
			}
			area += p.getArea();
		}
		return area;
	}

	@Test
	public void piecesThatFitExactlyFillTheSheet() throws Exception {
		// The pieces 6x4, 4x4, 6x6 and 4x6 have areas 24 + 16 + 36 + 24 = 100, exactly the sheet's
		// area.
		cutAnalyser a = start("10", "10", "10", "6 4\n4 4\n6 6\n4 6\n");
		assertEquals("All area was filled.", a.lblStatus.getText());
		assertEquals(100, usedArea(a));
		assertEquals(40, a.work.m_iRandom);
		assertEquals(40, a.work.m_iBigest);
	}

	@Test
	public void unreadablePieceIsToldNotStarted() throws Exception {
		// The third line, "5", holds only one number; the reported line number counts the blank
		// second line.
		cutAnalyser a = start("10", "10", "1", "6 4\n\n5\n");
		assertEquals("Line 3 of the pieces must be a width and a height, whole numbers.", a.lblStatus.getText());
		assertNull(a.work);
	}
}
