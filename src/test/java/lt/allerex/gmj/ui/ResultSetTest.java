/*
 * Logs five results through a ResultSet watched by a Counter, then checks the count, the extremes,
 * the progress entries and how often each event was told. A second test checks that ResultSheet
 * shows a large value with its exponent.
 */
package lt.allerex.gmj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.methods.Mig1;
import lt.allerex.gmj.tasks.Square;

import org.junit.Test;

public class ResultSetTest {

	/** Counts the events in the order "started, results, progress, final, disposed". */
	public static class Counter implements ResultObserver {
		/**
		 * Indices 0 to 4 match the five callbacks in the order they are declared.
		 */
		public int[] told = new int[5];
		public void logStarted(ResultRepository set) { told[0]++; }
		public void newResult(ResultRepository set) { told[1]++; }
		public void newProgressResult(ResultRepository set) { told[2]++; }
		public void finalResult(ResultRepository set) { told[3]++; }
		public void logDisposed(ResultRepository set) { told[4]++; }
	}

	@Test
	public void logsARunAndTellsItsObservers() {
		Square task = new Square();
		ResultSet set = new ResultSet(new Mig1(), task);
		Counter counter = new Counter();
		set.addObserver(counter);
		set.startLog();
		// The repeated 1 and the final 0.5 test which values count as progress.
		double[] values = {3, 1, 2, 1, 0.5};
		for (int i = 0; i < values.length; i++)
			set.log(new Result(i, new Point(task.domain()), new SimpleResult(values[i])));
		Result best = set.resultAt(4);
		set.setResult(best);
		set.dispose();

		assertEquals(5, set.resultCount());
		assertEquals(0.5, set.minValue(), 0);
		assertEquals(3, set.maxValue(), 0);
		// progress: 3, 1, 0.5 (a repeated 1 is no progress), then the final result
		assertEquals(4, set.progressResultCount());
		// The fourth progress entry is the final result, reported with iteration 1000 instead of
		// its logged index 4.
		assertEquals(1000, set.progressResultAt(3).iteration);
		assertSame(best, set.lastResult());
		// One start, five results, three progress events (3, 1, 0.5), one final and one dispose;
		// the final result adds a progress entry without a newProgressResult event.
		assertEquals("[1, 5, 3, 1, 1]", java.util.Arrays.toString(counter.told));
	}

	@Test
	public void sheetKeepsTheExponentOfALargeValue() throws Exception {
		Square task = new Square();
		ResultSet set = new ResultSet(new Mig1(), task);
		ResultSheet sheet = new ResultSheet();
		set.addObserver(sheet);
		set.startLog();
		set.log(new Result(0, new Point(task.domain()), new SimpleResult(12345678.9)));
		// The sheet updates on the event thread, so that queue is flushed before the label is
		// read.
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		assertEquals("1.23456789E7", sheet.value.getText());
	}
}
