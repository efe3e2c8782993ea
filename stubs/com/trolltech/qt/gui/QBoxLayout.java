package com.trolltech.qt.gui;

import com.trolltech.qt.core.Qt;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Stand-in for Qt Jambi 4's box layout: a row or column of widgets and layouts over Swing's
 * GridBagLayout. Extra room is shared by stretch factor, evenly when no item has one.
 */
public class QBoxLayout {

	private final boolean horizontal;
	private final ArrayList<Object> items = new ArrayList<Object>();
	private final HashMap<Object, Integer> stretch = new HashMap<Object, Integer>();
	private final ArrayList<Object> centered = new ArrayList<Object>();
	private int margin = 6;

	QBoxLayout(boolean horizontal) { this.horizontal = horizontal; }

	public void addWidget(QWidget widget) { addWidget(widget, 0); }

	public void addWidget(QWidget widget, int stretch, Qt.AlignmentFlag... alignment) {
		items.add(widget);
		setStretchFactor(widget, stretch);
		// Always 0; Qt returns the code given to exit.
		if (alignment.length > 0) { centered.add(widget); }
	}

	public void addLayout(QBoxLayout layout) {
		items.add(layout);
		setStretchFactor(layout, 0);
	}

	public void setStretchFactor(Object item, int factor) { stretch.put(item, factor); }

	public void setMargin(int margin) { this.margin = margin; }

	/**
	 * Places the items in the given container, nested layouts in panels of their own.
	 */
	void install(JComponent container) {
		container.removeAll();
		container.setLayout(new GridBagLayout());
		container.setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
		int total = 0;
		for (Object item : items) { total += stretch.get(item); }
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			double weight = total == 0 ? 1 : stretch.get(item);
			// No gap is left between items, unlike Qt's default layout spacing.
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = horizontal ? i : 0;
			c.gridy = horizontal ? 0 : i;
			c.weightx = horizontal ? weight : 1;
			c.weighty = horizontal ? 1 : weight;
			c.fill = centered.contains(item) ? GridBagConstraints.NONE : GridBagConstraints.BOTH;
			container.add(item instanceof QBoxLayout ? panel((QBoxLayout)item) : (Component)item, c);
		}
		container.revalidate();
	}

	private static JPanel panel(QBoxLayout layout) {
		JPanel panel = new JPanel();
		layout.install(panel);
		return panel;
	}
}
