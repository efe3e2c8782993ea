package com.trolltech.qt.gui;

/**
 * Stand-in for Qt Jambi 4's QVBoxLayout: a column, set on the parent when one is given.
 */
public class QVBoxLayout extends QBoxLayout {

	public QVBoxLayout() { super(false); }

	public QVBoxLayout(QWidget parent) {
		this();
		parent.setLayout(this);
	}
}
