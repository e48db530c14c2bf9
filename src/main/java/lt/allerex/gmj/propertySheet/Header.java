/*
 * A sheet row used as a section heading. It acts as both the property and its own editor. It shows
 * the label, plus one or more centred captions spread evenly across the editor cell, all in white
 * text on grey.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Header implements Property, PropertyEditor {

	/**
	 * Each call builds a new label.
	 */
	public JComponent label() {
		JLabel l = new JLabel(label, JLabel.CENTER);
		l.setForeground(Color.white);
		l.setBackground(Color.gray);
		l.setOpaque(true);
		return l;
	}

	public PropertyEditor editor() {
		return this;
	}

	public void refreshed() {
	}

	public JComponent component() {
		JPanel p = new JPanel();
		// The panel has one row with a cell per caption; an empty caption array gives an empty
		// panel.
		p.setLayout(new GridLayout(1, labels.length));
		for (int i=0; i<labels.length; i++) {
			JLabel l = new JLabel(labels[i], JLabel.CENTER);
			l.setForeground(Color.white);
			l.setBackground(Color.gray);
			l.setOpaque(true);
			p.add(l, i);
		}
		return p;
	}

	public Header(String label, String text) {
		this.label = label;
		labels = new String[1];
		labels[0] = text;
	}
	
	/**
	 * The array is kept by reference, so later changes to it show in panels built afterwards.
	 */
	public Header(String label, String[] texts) {
		this.label = label;
		labels = texts;
	}

	private String label;
	private String[] labels;
};
