/*
 * Shows the progress of an optimisation run over a Tvarka as a Swing window, and lets the user
 * save, count and inspect the schedule grid that TvarkaPanel draws. After prepare registers the
 * frame as an observer of results, the repository callbacks update three labels and rebuild the
 * grid. The grid is not rebuilt from progress results while Freeze is checked. The buttons all
 * report to actionPerformed, which dispatches on the command string. The Tvarka is looked up once
 * in the constructor and shared by every callback through getTvarka.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.analysis.ResultFrame;

public class TvarkaAnalyser extends ResultFrame
                            implements ActionListener
{

    // ActionListener
    private final static String CMD_FILE = "File";
    /**
     * These strings are both the button captions and the commands compared in actionPerformed,
     * because a JButton reports its text as its action command; editing one changes both.
     */
    private final static String CMD_SAVE = "Save";
    private final static String CMD_COUNT = "Count";
    private final static String CMD_REFRESH = "Refresh";
    private final static String CMD_HELP = "Help...";
    private final static String CMD_ABOUT = "About...";
    // Controlls
    protected JLabel oLabel1 = new JLabel("  ");
    /**
     * oLabel1 shows the last result, oLabel2 each progress result, and oLabel3 the progress result
     * currently drawn in the grid. All three share one row of the north panel.
     */
    protected JLabel oLabel2 = new JLabel("  ");
    protected JLabel oLabel3 = new JLabel("  ");
    /**
     * When checked, progress results still update oLabel2 but no longer rebuild the grid or
     * oLabel3; newLog rebuilds the grid regardless.
     */
    protected JCheckBox oFreeze = new JCheckBox("Freeze", false);
    protected JTextField oFile ;
    protected TvarkaPanel fields ;
    protected JLabel label ;

    /**
     * Set once from the constructor and cleared in finalize; it stays null when no Tvarka existed
     * at construction.
     */
    private Tvarka gTvarka ;

    public  TvarkaAnalyser()
         throws Exception
    {
        // The constructor keeps going when no Tvarka exists; the grid stays on its placeholder
        // text and the file field below starts empty.
        super("TvarkaAnalyser");
        System.out.println("TvarkaAnalyser() begin");

        setTvarka( Tvarka.getTvarka() );
        if ( getTvarka() == null ) {
            GlobalTools.showError("Error: You must create Tvarka object first.");
        }
        getContentPane().setBackground(Color.lightGray);
        fields = new TvarkaPanel();
        fields.TvarkaModified( getTvarka() );

        // North panel
        JPanel b0 ;
        {
            JPanel b1 = new JPanel();
            b1.setLayout(new GridLayout(1,3));
            b1.add(oLabel1);
            b1.add(oLabel2);
            b1.add(oLabel3);
            b0=b1;
        }

        // Each block builds its panel in a local b1 and hands it out through b0, so b0 must be
        // copied to a named variable before the next block overwrites it.
        JPanel northPanel = b0;

        // South panel
        {
            JPanel b1 = new JPanel();
            b1.setLayout(new GridLayout(1,4));
            // Button "Count"
            {
                JButton b2 = new JButton( CMD_COUNT );
                b2.addActionListener(this);
                b1.add(b2);
            }
            // Button "Refresh"
            {
                JButton b2 = new JButton( CMD_REFRESH );
                b2.addActionListener(this);
                b1.add(b2);
            }
            // Button "Help..."
            {
                JButton b2 = new JButton( CMD_HELP );
                b2.addActionListener(this);
                b1.add(b2);
            }
            // Button "About..."
            {
                JButton b2 = new JButton( CMD_ABOUT );
                b2.addActionListener(this);
                b1.add(b2);
            }
            b0=b1;
        }
        JPanel southPanel = b0 ;

        // Center panel
        {
            // The default output name is the data URL plus ".out"; without a Tvarka it is empty.
            JPanel b1 = new JPanel();
            b1.setLayout(new BorderLayout());
            // Button "Save"
            {
                JButton b2 = new JButton( CMD_SAVE );
                b2.addActionListener(this);
                b1.add(b2, BorderLayout.WEST );;
            }
            // Input.Text "File name"
            oFile = new JTextField(getTvarka() == null ? "" : getTvarka().data_url +".out");
            b1.add( oFile, BorderLayout.CENTER );;

            // Button "File"
            {
                JButton b2 = new JButton( CMD_FILE );
                b2.addActionListener(this);
                b1.add(b2, BorderLayout.EAST );;
            }
            b0=b1;
        }
        JPanel centerPanel = b0 ;
        // West panel
        {
            JPanel b1 = new JPanel();
            b1.setLayout(new BorderLayout());
            b1.add(oFreeze, BorderLayout.CENTER );;
            b0=b1;
        }
        JPanel westPanel = b0 ;
        // container panel
        JPanel containerPanel = new JPanel();
        {
            containerPanel.setLayout(new BorderLayout());
            containerPanel.add(northPanel, BorderLayout.NORTH);
            containerPanel.add(centerPanel, BorderLayout.CENTER);
            containerPanel.add(westPanel, BorderLayout.WEST);
        }

        // The labels, file row and Freeze box go north, the grid takes the center so it absorbs
        // any extra window space, and the buttons go south.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(containerPanel, BorderLayout.NORTH);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(southPanel, BorderLayout.SOUTH);
    }
    @Override
    public synchronized void actionPerformed( ActionEvent event )
    {
	String cmd = event.getActionCommand() ;
	System.out.println("actionPerformed: "+ cmd );
        if ( CMD_FILE.equals(cmd) ) {
            FileDialog ofile = null ;
            ofile = new FileDialog(this, "Save shedule as file", FileDialog.SAVE);
            if ( ofile == null ) {
                GlobalTools.showError("Cann't create FileDialog.");
                return ;
            }
            // The dialog is modal, so show blocks until it closes; getFile returns null on cancel,
            // which leaves the file field unchanged.
            ofile.show();
            String file = ofile.getFile();
            if ( file != null ) {
                file = ofile.getDirectory() + file ;
                oFile.setText( file );
            }
        } else if ( CMD_SAVE.equals(cmd) ) {
            if ( fields.f == null ) {
                GlobalTools.showError("Save: No data");
                return ;
            }
            // Saves the Field matrix from the last rebuild with header row and numbers, not the
            // text area contents, so edits typed into the area are not written.
            String ss = fields.FieldsToString( fields.f, fields.H, fields.W, true, true );

            // Any of the three caught exceptions leaves saved false, so every failure ends in the
            // same error naming the path.
            boolean saved = false ;
            try {
                FileWriter ofile = null ;
                ofile = new FileWriter( oFile.getText() );
                if ( ofile != null ) {
                    ofile.write(ss);
                    ofile.close();
                    saved = true ;
                }
            } catch ( FileNotFoundException ex ) {
            } catch ( IOException ex ) {
            } catch ( SecurityException ex ) {
            }
            if ( !saved ) {
                GlobalTools.showError("Write failed "+ oFile.getText() );
            }
        } else  if ( CMD_REFRESH.equals(cmd) ) {
            // validate lays the components out again before repaint draws them.
            validate() ;
	    repaint() ;
        } else  if ( CMD_HELP.equals(cmd) ) {
            // Both help texts are loaded from a URL built from the code base plus a fixed file
            // name.
            GlobalTools.showMsgFromUrl("Help", GlobalTools.getCodeBase() +"tvarka_help.txt");
        } else  if ( CMD_ABOUT.equals(cmd) ) {
          GlobalTools.showMsgFromUrl("About", GlobalTools.getCodeBase() +"tvarka_about.txt");
        } else if ( CMD_COUNT.equals(cmd)  ) {
            // Counts the tokens of the text-area contents split on the characters of Tvarka.GAP,
            // minus one. Runs of delimiters collapse into one, so three tokens give a count of 2.
            String sum = Integer.toString( new StringTokenizer( fields.getText(), Tvarka.GAP ).countTokens() -1 );
            new ShowMessage( this, sum, "Count of gaps", true ).show();
        }
    }

    @Override
    public void finalResult( ResultRepository repository )
    {
        // нет реакции на окончание работы алгоритма
    }
    @Override
    protected void finalize()
           throws Throwable
    {
        // Drops the Tvarka and label references before the superclass finalizer runs.
        setTvarka( null );
        label= null;
        super.finalize();
    }
    private Tvarka getTvarka()
    {
        return gTvarka ;
    }
    /**
     * Unlike newProgressResult, this always rebuilds the grid, even while Freeze is checked.
     */
    public void newLog( ResultRepository repository )
    {
        fields.TvarkaChanged( getTvarka() );
    }

    @Override
    public void newProgressResult( ResultRepository repository )
    {
        // The repository argument is ignored; the shown values come from results.lastResult(), its
        // iteration and fx().
        Result res = results.lastResult() ;
        // вывод контрольной точки
        int i = res.iteration ;
        oLabel2.setText("Progress("+ Integer.toString(i) +")="+ Double.toString(res.value.fx() ));
        if ( !oFreeze.isSelected() ) {
            fields.TvarkaModified( getTvarka() );
            // вывод в поле над сеткой
            oLabel3.setText("Displayed("+ Integer.toString(i) +")="+ Double.toString(res.value.fx()));
        }
    }

    @Override
    public void newResult(ResultRepository repository)
    {
        Result res = results.lastResult() ;
        int i = res.iteration ;
        // вывод последней контрольной точки
        oLabel1.setText( "Last("+ Integer.toString(i) +")="+ Double.toString(res.value.fx()));
    }

    @Override
    public void prepare(ResultRepository repository)
    {
        super.prepare(repository);
        results.addObserver( this );
        setSize( 800, 600 );
        // The window is sized to 800 by 600 and shown only after this frame has been registered
        // with results.
        show();
    }
    private void setTvarka(Tvarka tvarka)
    {
        gTvarka = tvarka ;
    }


}

// end_of_class TvarkaAnalyser.java
