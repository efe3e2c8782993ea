package com.trolltech.qt.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Stand-in for Qt Jambi 4's QWidget: a Swing panel. Layouts place the children, so the parent
 * given to the constructor is not used.
 */
public class QWidget extends JPanel {

	private String windowTitle = "";

	public QWidget() { this(null); }

	public QWidget(QWidget parent) { super(new BorderLayout()); }

	public void setLayout(QBoxLayout layout) { layout.install(this); }

	/**
	 * Sets the size that the widget keeps in layouts and scroll areas.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void resize(int width, int height) {
		// Also fixes the preferred size, so layouts keep it; Qt's resize leaves the size hint
		// alone.
		setPreferredSize(new Dimension(width, height));
		super.resize(width, height);
		revalidate();
	}

	public int width() { return getWidth(); }

	public int height() { return getHeight(); }

	public void setWindowTitle(String title) { windowTitle = title; }

	public String windowTitle() { return windowTitle; }

	/**
	 * Called when the window that holds the widget is disposed.
	 */
	public void disposed() { }
}
