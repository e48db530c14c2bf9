/*
 * Shows logged packets in a dialog tree that appears on the first packet and reappears on later
 * ones while hidden. Packets and close calls are queued to the Swing event thread, where they
 * update the tree model and the logEmpty and logClosed flags. The single button clears a non-empty
 * log or hides an empty one, and closing the window hides the dialog unless close has already
 * marked the log closed.
 */
package lt.selmera.debug;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * SwingListLogEngine - shows window with a list of errors.
 */
public class SwingListLogEngine extends JDialog implements ErrorLogEngine {
    public SwingListLogEngine() {
        this(null);
    }

    public SwingListLogEngine(Frame parent) {
        super(parent);
        setup();
    }
    
    /**
     * When true, close disposes the dialog; when false, close leaves it as it is.
     */
    public void setDisposeOnLogClose(boolean value) 
    {
        disposeOnLogClose = value;
    }
    
    private void setup() {
        setTitle("Log");
        // Routing the window close through closeClicked hides the dialog instead of destroying it
        // while logging may continue.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeClicked();
            }
        });
            
        JPanel pane = (JPanel) getContentPane();
        pane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        log = new SwingLogTreeModel();
        JTree tree = new JTree(log);
        tree.setCellRenderer(new SwingLogTreeModel.CellRenderer());
        tree.setRootVisible(false);

        JScrollPane logViewPane = new JScrollPane();
        logViewPane.getViewport().setView(tree);
        logViewPane.getViewport().setBackingStoreEnabled(false);

        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPane.setBorder(BorderFactory.createEtchedBorder());
        button = new JButton();
        buttonPane.add(button);
        pane.add("Center", logViewPane);
        pane.add("South", buttonPane);

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A non-empty log is cleared first, so hiding the dialog takes a second press on
                // the same button.
                if (!logEmpty) {
                    log.clear();
                    logEmpty = true;
                    updateButtons();
                } else {
                    closeClicked();
                }
            }
        });
        updateButtons();
    }

    /**
     * The label reads Close while empty and Clear otherwise, matching what the button action will
     * do.
     */
    private void updateButtons() {
        if (logEmpty && button.getText() != "Close") {
            button.setText("Close");
        }
        if (!logEmpty && button.getText() != "Clear") {
            button.setText("Clear");
        }
    }

    private void closeClicked() {
        if (logClosed) {
            dispose();
        } else {
            setVisible(false);
        }
    }

    /**
     * Runs on the event thread, the same thread that reads logClosed in closeClicked.
     */
    public void close() {
        if (disposeOnLogClose) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    logClosed = true;
                    dispose();
                }
            });
        }
    }

    /**
     * May be called from any thread; the tree model is changed only inside the queued runnable.
     */
    public void log(final LogPacket packet) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                safeLog(packet);
            }
        });
    }

    private void safeLog(LogPacket packet) {
        log.add(packet);
        logEmpty = false;
        updateButtons();
        // The first packet places the dialog one sixth of the screen from the left and top, half
        // the screen wide and a third high; e.g. a 1200x900 screen gives a 600x300 window at (200,
        // 150).
        if (!initialized) {
            initialized = true;
            setBounds(new Rectangle(getToolkit().getScreenSize().width / 6,
                    getToolkit().getScreenSize().height / 6,
                    getToolkit().getScreenSize().width / 2,
                    getToolkit().getScreenSize().height / 3
            ));
        }

        // Reopens a dialog the user has hidden whenever a new packet arrives.
        if (!isVisible()) {
            show();
        }
    }

    private SwingLogTreeModel log;
    private JButton button;
    private boolean initialized = false;
    private boolean logEmpty = true;
    private boolean logClosed = false;
    private boolean disposeOnLogClose = false;
}
