/*
 * Checks the task's value at the default point against the sample data file, the penalty for a
 * lesson that cannot be placed, and the error dialog's contents.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;

import lt.allerex.gmj.Point;

import org.junit.Test;

public class TvarkaTest {

	@Test
	public void sampleWeekIsValidAndValueCountsGaps() throws Exception {
		Tvarka t = new Tvarka();
		double v = t.f(new Point(t.domain())).fx();
		List<String> lines = Files.readAllLines(Paths.get("tvarka_data.txt"));
		int marks = 0;
		// Columns 3 to 37 are the periods; within one period, no teacher in column 0 or class in
		// column 2 may appear twice, and X cells are counted.
		for (int s = 3; s < 38; s++) {
			HashSet<String> teachers = new HashSet<String>(), classes = new HashSet<String>();
			for (int r = 0; r < 64; r++) {
				String c = t.Mokytojai0[r][s];
				if (c.equals("X")) marks++;
				else if (c.length() > 0) {
					assertTrue(teachers.add(t.Mokytojai0[r][0]));
					assertTrue(classes.add(t.Mokytojai0[r][2]));
				}
			}
		}
		for (int r = 0; r < lines.size(); r++) {
			int placed = 0;
			for (int s = 3; s < 38; s++)
				if (t.Mokytojai0[r][s].equals(t.Mokytojai0[r][2])) placed++;
			// The fourth semicolon-separated field of each data line must equal the number of
			// periods in which the row holds its own class.
			assertEquals(Integer.parseInt(lines.get(r).split(";")[3]), placed);
		}
		assertEquals(marks, v, 0);
	}

	@Test
	public void lessonWithoutPeriodGivesPenalty() throws Exception {
		File f = File.createTempFile("tvarka", ".txt");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		// 36 lessons need more than the 35 period columns, so one is left without a period.
		w.write("Jonaitis;Matematika;5a;36\n");
		w.close();
		Tvarka t = new Tvarka();
		t.data_url = f.getPath();
		assertEquals(Tvarka.PENALTY, t.f(new Point(t.domain())).fx(), 0);
	}

	@Test
	public void errorDialogShowsTheStackTrace() throws Exception {
		new Thread(() -> GlobalTools.showError(new Exception("boom"))).start();
		java.awt.Dialog dialog = null;
		// Polls up to 500 times, 10 ms apart, because showError runs on its own thread and the
		// dialog appears later.
		for (int i = 0; i < 500 && dialog == null; i++, Thread.sleep(10))
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w.isShowing() && w instanceof java.awt.Dialog
						&& ((java.awt.Dialog) w).getTitle().equals("java.lang.Exception: boom"))
					dialog = (java.awt.Dialog) w;
		String text = ((java.awt.TextArea) dialog.getComponent(1)).getText();
		dialog.dispose();
		assertTrue(text, text.startsWith("java.lang.Exception: boom"));
	}
}
