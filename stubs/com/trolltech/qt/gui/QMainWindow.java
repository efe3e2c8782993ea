package com.trolltech.qt.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * Stand-in for Qt Jambi 4's QMainWindow: a Swing frame with a menu bar and a central widget.
 * When the frame is closed, its widgets are disposed and the application quits.
 */
public class QMainWindow extends QWidget {

	private final JFrame frame = new JFrame();
	private final QMenuBar menuBar = new QMenuBar();
	private QWidget centralWidget;

	public QMainWindow() {
		frame.setJMenuBar((JMenuBar)menuBar.menu);
		frame.setContentPane(this);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				dispose(QMainWindow.this);
				// Quits at once, where Qt quits only when the last window closes.
				QApplication.quit();
			}
		});
	}

	public void setCentralWidget(QWidget widget) {
		centralWidget = widget;
		add(widget);
	}

	public QWidget centralWidget() { return centralWidget; }

	public QMenuBar menuBar() { return menuBar; }

	public void show() {
		// Title is read only here; Qt updates it on each setWindowTitle.
		frame.setTitle(windowTitle());
		frame.setSize(800, 600);
		frame.setVisible(true);
	}

	public void close() { frame.dispose(); }

	private static void dispose(Component component) {
		if (component instanceof Container) {
			for (Component child : ((Container)component).getComponents()) { dispose(child); }
		}
		if (component instanceof QWidget) { ((QWidget)component).disposed(); }
	}
}
