/*
 * Holds log packets as a tree for a JTree: the root keeps one node per packet in arrival order,
 * and each packet node builds child nodes from loadSubtree, one per stack frame of its exception.
 * add and clear change the root's list and then fire the insert or reload event the tree needs to
 * repaint. CellRenderer draws packet rows as an icon beside the packet's debug text and frame rows
 * as plain labels.
 */
package lt.selmera.debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;

import lt.selmera.swing.JTextLabel;
import lt.selmera.swing.tree.StaticTreeNode;
import lt.selmera.swing.tree.StringTreeNode;

/**
 * Tree model holding log entries, each expandable to its stack trace.
 */
class SwingLogTreeModel extends DefaultTreeModel {

    /**
     * Root node with no parent; its children are the packet nodes in the order added, and it
     * reports itself as never a leaf even when empty.
     */
    static class LogNode implements TreeNode {
        public void add(ErrorLogEngine.LogPacket packet) {
            // Only appends to the list; the model's add fires the event the tree needs.
            log.addElement(new LogEntryNode(this, packet));
        }

        public void clear() {
            log.removeAllElements();
        }

        public TreeNode getChildAt(int childIndex) {
            return (TreeNode) log.elementAt(childIndex);
        }

        public int getChildCount() {
            return log.size();
        }

        public TreeNode getParent() {
            return null;
        }

        public int getIndex(TreeNode node) {
            return log.indexOf(node);
        }

        public boolean getAllowsChildren() {
            return true;
        }

        public boolean isLeaf() {
            return false;
        }

        public Enumeration children() {
            return log.elements();
        }

        public String toString() {
            return "Log";
        }

        Vector log = new Vector();
    }

    static class LogEntryNode extends StaticTreeNode {
        ErrorLogEngine.LogPacket packet;

        public LogEntryNode(LogNode parentNode, ErrorLogEngine.LogPacket packet) {
            super(parentNode);
            this.packet = packet;
        }

        public String toString() {
            return packet.debugText();
        }

        /**
         * Turns the printed stack trace into one child node per frame, e.g. the line "\tat
         * a.B.c(B.java:10)" becomes "a.B.c(B.java:10)". Returns an empty list when the packet has
         * no exception.
         */
        protected Vector loadSubtree() {
            Vector subTree = new Vector();

            if (packet.exception() == null) {
                // no exception - no stack trace
                return subTree;
            }

            try {
                CharArrayWriter exceptionOutput = new CharArrayWriter();
                packet.exception().printStackTrace(new PrintWriter(exceptionOutput));
                exceptionOutput.close();

                BufferedReader reader = new BufferedReader(
                        new CharArrayReader(exceptionOutput.toCharArray()));

                // skip first line
                String line = reader.readLine();

                // The line read just above is the exception's own toString, already shown in the
                // entry's text, so frame lines start from the second line.
                for (;;) {
                    line = reader.readLine();
                    if (line == null) break;

                    // Only tab-indented frame lines are kept; "Caused by" lines do not start with a
                    // tab and are skipped.
                    if (line.length() == 0 || line.charAt(0) != '\t') {
                        // not our interest
                        continue;
                    }

                    // Trimming removes the leading tab so the "at " prefix can be tested and cut
                    // off.
                    line = line.trim();
                    if (!line.startsWith("at ")) {
                        // also not interesting: "... n more", "Suppressed:" and their causes
                        continue;
                    }
                    line = line.substring(3);  // skip "at "

                    subTree.addElement(new StackEntryNode(this, line));
                }

            } catch (IOException e) {
                // won't happen
            }

            return subTree;
        }
    }

    static class StackEntryNode extends StringTreeNode {
        public StackEntryNode(LogEntryNode parentNode, String msg) {
            super(parentNode, msg);
        }
    }

    public static class CellRenderer extends JPanel implements TreeCellRenderer {

        public CellRenderer() {
            super(new BorderLayout());
            icon.setIcon(logEntryIcon);
            add("West", icon);
            add("Center", text);
        }

        ImageIcon logEntryIcon = new ImageIcon(getClass().getResource("LogEntry.gif"));
        public JLabel icon = new JLabel();
        public JTextLabel text = new JTextLabel();
        public DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();

        public Component getTreeCellRendererComponent(
                JTree tree, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            // Frame rows reuse the default renderer with its icon removed, always passing focus as
            // false.
            if (value instanceof StackEntryNode) {
                defaultRenderer.getTreeCellRendererComponent(tree,
                        value, selected, expanded, leaf, row, false);
                defaultRenderer.setIcon(null);
                return defaultRenderer;
            }

            // Packet rows use this panel, copying the default renderer's selection colours so they
            // match the other rows.
            if (value instanceof LogEntryNode) {
                if (selected) {
                    setForeground(defaultRenderer.getTextSelectionColor());
                    setBackground(defaultRenderer.getBackgroundSelectionColor());
                } else {
                    setForeground(defaultRenderer.getTextNonSelectionColor());
                    setBackground(defaultRenderer.getBackgroundNonSelectionColor());
                }

                // Trimming keeps trailing newlines in the packet's text from adding blank space to
                // the row.
                String valText = value.toString().trim();
                while (valText.endsWith("\n") || valText.endsWith("\r")) {
                    valText = valText.substring(1, valText.length() - 1);
                }

                text.setText(valText);
                setEnabled(tree.isEnabled());
                revalidate();
                return this;
            }

            // Any other node, such as the root, falls back to the default renderer.
            return defaultRenderer.getTreeCellRendererComponent(tree,
                    value, selected, expanded, leaf, row, false);
        }
    }

    /**
     * Reload fires a structure change because all children are removed at once.
     */
    public void clear() {
        ((LogNode) getRoot()).clear();
        reload();
    }

    /**
     * Appends to the root and reports the new last index, e.g. the third packet is reported as
     * inserted at index 2, so the tree shows it without a full reload.
     */
    public void add(ErrorLogEngine.LogPacket packet) {
        LogNode root = (LogNode) getRoot();
        root.add(packet);

        int[] idx = new int[1];
        idx[0] = root.getChildCount() - 1;
        nodesWereInserted(root, idx);
    }

    /**
     * The root is a LogNode; add and clear cast getRoot to it, so the root must not be replaced.
     */
    SwingLogTreeModel() {
        super(new LogNode());
    }

    static DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
}
