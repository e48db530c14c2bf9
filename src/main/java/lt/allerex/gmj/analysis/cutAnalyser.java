/*
 * Lets the user type a sheet size, a time and pieces, then parses them when Start is pressed and
 * starts a worker thread with the sheet, the pieces and three percentage shares. The shares come
 * from the run's latest progress result. Before the worker starts, the panel is cleared to the
 * empty sheet and a one-shot timer is started with the typed time as its delay. A press while the
 * previous worker is still alive is ignored.
 */
package lt.allerex.gmj.analysis;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.ResultRepository;
import lt.selmera.awt.DoubleBufferPanel;

/**
 * The cutting analyzer: the user gives a sheet and pieces, and a worker lays the pieces on the
 * sheet for the time given. The orderings it tries are mixed by the shares of the run's best
 * point (Random, Max Size First, Min Size First).
 */
public class cutAnalyser extends ResultFrame implements ActionListener
{
	JTextField txtWidth = new JTextField("100", 5);
	JTextField txtHeight = new JTextField("100", 5);
	JTextField txtTime = new JTextField("5", 3);
	// one piece a line: width and height
	JTextArea txtPieces = new JTextArea("50 50\n50 50\n30 70\n70 30\n40 20\n", 15, 10);
	JButton btnStart = new JButton("Start");
	JLabel lblStatus = new JLabel("Type the sheet and the pieces, then press Start.");
	cutPanel pnlMain = new cutPanel();
	// The worker searches while this runs; it fires once, when the time is over.
	Timer timer = new Timer(5000, this);
	worker work;

	public cutAnalyser()
	{
		super("Cutting analyser");
		timer.setRepeats(false);
		btnStart.addActionListener(this);

		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.add(new JLabel("Sheet width"));
		north.add(txtWidth);
		north.add(new JLabel("height"));
		north.add(txtHeight);
		north.add(new JLabel("Time, s"));
		north.add(txtTime);
		north.add(btnStart);

		JPanel west = new JPanel(new BorderLayout());
		west.add(new JLabel("Pieces (width height)"), BorderLayout.NORTH);
		west.add(new JScrollPane(txtPieces), BorderLayout.CENTER);

		DoubleBufferPanel center = new DoubleBufferPanel();
		center.setLayout(new BorderLayout());
		center.add(pnlMain, BorderLayout.CENTER);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(west, BorderLayout.WEST);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(lblStatus, BorderLayout.SOUTH);
		setSize(700, 500);
	}

	public void prepare(ResultRepository repository)
	{
		super.prepare(repository);
		show();
	}

	public void actionPerformed(ActionEvent e)
	{
		// The timer and the button share this listener, so the source tells them apart; the
		// timer's event only stops it.
		if (e.getSource() == timer)
		{
			timer.stop();
			return;
		}
		// one search at a time
		if ((work != null) && work.isAlive()) return;

		int width, height, seconds;
		Vector pats = new Vector();
		// Set before each parse, so the catch reports the field whose parse failed: a bad height
		// shows the height message.
		String what = "The sheet width must be a whole number.";
		try
		{
			width = Integer.parseInt(txtWidth.getText().trim());
			what = "The sheet height must be a whole number.";
			height = Integer.parseInt(txtHeight.getText().trim());
			what = "The time must be a whole number of seconds.";
			seconds = Integer.parseInt(txtTime.getText().trim());

			String lines[] = txtPieces.getText().split("\n");
			for(int i=0; i<lines.length; i++)
			{
				// Spaces, tabs, commas, x and * all separate the numbers, so "30x70" and "30, 70"
				// both read as 30 by 70; blank lines are skipped.
				StringTokenizer st = new StringTokenizer(lines[i], " \t,x*");
				if (!st.hasMoreTokens()) continue;
				what = "Line "+(i+1)+" of the pieces must be a width and a height, whole numbers.";
				int w = Integer.parseInt(st.nextToken());
				// A missing height parses the empty string, which throws, and a third token throws
				// too, so each line needs exactly two whole numbers.
				int h = Integer.parseInt(st.hasMoreTokens() ? st.nextToken() : "");
				if (st.hasMoreTokens()) throw new NumberFormatException();
				pats.addElement(new Plokste(0, 0, w, h, pats.size(), false));
			}
		}
		catch(NumberFormatException ex)
		{
			lblStatus.setText(what);
			return;
		}

		// The shares are whole percentages of the best point's coordinates' sum.
		Point best = results.task().domain().defaultPoint;
		// Before any progress result is logged, the domain's default point supplies the shares.
		if (results.progressResultCount() > 0)
			best = results.progressResultAt(results.progressResultCount()-1).point;
		double sum = best.x[0]+best.x[1]+best.x[2];
		// Example: a point (1, 2, 1) sums to 4 and gives 25, 50 and 25; with (1, 1, 1) each rounds
		// to 33, so the shares need not total 100.
		int random = (int)Math.round(100*best.x[0]/sum);
		int bigest = (int)Math.round(100*best.x[1]/sum);
		int smallest = (int)Math.round(100*best.x[2]/sum);

		lblStatus.setText("Searching: random "+random+"%, biggest first "+bigest+"%, smallest first "+smallest+"%...");
		// The sheet is drawn empty, with bottom set to the height and right to the width, before
		// the worker runs.
		pnlMain.setValues(0, 0, height, width, new Vector());
		pnlMain.repaint();
		timer.setInitialDelay(seconds*1000);
		timer.start();
		work = new worker(this, 0, 0, height, width, pats, random, bigest, smallest);
		work.start();
	}
}
