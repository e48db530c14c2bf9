/*
 * Checks that a node refusing children reports itself as a leaf with zero children.
 */
package lt.selmera.swing.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class StaticTreeNodeTest {

	@Test
	public void aNodeThatAllowsNoChildrenIsALeaf() {
		StaticTreeNode leaf = new StaticTreeNode(null) {
			// Throws if called, so the test fails if either check loads the subtree.
			protected Vector loadSubtree() { throw new AssertionError("loaded"); }
			public boolean getAllowsChildren() { return false; }
		};
		assertTrue(leaf.isLeaf());
		assertEquals(0, leaf.getChildCount());
	}
}
