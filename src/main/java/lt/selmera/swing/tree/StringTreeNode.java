/*
 * A leaf tree node holding a fixed parent and text; toString returns the text, which a JTree's
 * default renderer shows as the label.
 */
package lt.selmera.swing.tree;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * Leaf node that shows a fixed text.
 */

public class StringTreeNode implements TreeNode {

	private TreeNode parent;
	private String text;

	public TreeNode getChildAt(int childIndex) {
		return null;
	}

	public int getChildCount() {
		return 0;
	}

	public int getIndex(TreeNode node) {
		return -1;
	}

	public Enumeration children() {
		// Returns an empty enumeration instead of null, so callers can loop over the children
		// without a check.
		return new Vector().elements();
	}

	public boolean isLeaf() {
		return true;
	}

	public TreeNode getParent() {
		return parent;
	}

	public boolean getAllowsChildren() {
		return false;
	}

	public String toString() {
		return text;
	}

	public StringTreeNode(TreeNode aParent, String aText) {
		parent = aParent;
		text = aText;
	}

}
