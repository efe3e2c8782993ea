package com.trolltech.qt.gui;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Stand-in for Qt Jambi 4's QScrollArea: the widget keeps its own size at the top left, and
 * scroll bars appear when it outgrows the area.
 */
public class QScrollArea extends QWidget {

	private final JScrollPane pane = new JScrollPane();

	public QScrollArea(QWidget parent) {
		super(parent);
		add(pane);
	}

	public void setWidget(QWidget widget) {
		JPanel holder = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		holder.add(widget);
		pane.setViewportView(holder);
	}
}
