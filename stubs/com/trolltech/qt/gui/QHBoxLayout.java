package com.trolltech.qt.gui;

/**
 * Stand-in for Qt Jambi 4's QHBoxLayout: a row.
 */
public class QHBoxLayout extends QBoxLayout {

	public QHBoxLayout() { super(true); }
}
