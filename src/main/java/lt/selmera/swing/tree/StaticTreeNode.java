package lt.selmera.swing.tree;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * Tree node whose children are loaded once, on first access.
 */

public abstract class StaticTreeNode implements TreeNode {

	private TreeNode parent;
	private Vector nodes;

	/**
	 * Must return a non-null Vector of TreeNode; a non-null result is kept for the node's
	 * lifetime.
	 */
	protected abstract Vector loadSubtree();

	/**
	 * Null until a child accessor has triggered loading.
	 */
	public Vector nodes() {
		return nodes;
	}

	private void validateSubtree() {
		// Loading happens on first use, so a subclass's loadSubtree can rely on its constructor
		// having finished.
		// A node that allows no children gets an empty list and never loads.
		if (nodes == null)
			nodes = getAllowsChildren() ? loadSubtree() : new Vector();
	}

	public TreeNode getChildAt(int childIndex) {
		validateSubtree();
		return (TreeNode) nodes.elementAt(childIndex);
	}

	public int getChildCount() {
		validateSubtree();
		return nodes.size();
	}
	
	public int getIndex(TreeNode node) {
		validateSubtree();
		return nodes.indexOf(node);
	}
	
	public Enumeration children() {
		validateSubtree();
		return nodes.elements();
	}
	
	public boolean isLeaf() {
		validateSubtree();
		return (nodes.size() == 0);
	}

	public TreeNode getParent() {
		return parent;
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public StaticTreeNode(TreeNode aParent) {
		parent = aParent;
	}

}
